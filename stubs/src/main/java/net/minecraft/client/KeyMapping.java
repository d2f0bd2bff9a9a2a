// Stand-in for Minecraft 1.21.1's KeyMapping: a named binding, its key and default key, and the key-to-binding lookup.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;

public class KeyMapping {
	private static final List<KeyMapping> ALL = new ArrayList<>();
	private static final Map<InputConstants.Key, KeyMapping> MAP = new HashMap<>();
	private final String name;
	private final InputConstants.Key defaultKey;
	private InputConstants.Key key;

	public KeyMapping(String name, InputConstants.Type type, int keyCode) {
		this.name = name;
		this.defaultKey = type.getOrCreate(keyCode);
		this.key = defaultKey;
		ALL.add(this);
		MAP.put(key, this);
	}

	/** A press of KEY, printed with the binding it fires. */
	public static void click(InputConstants.Key key) {
		// Only prints here; Minecraft's click counts the press on the binding.
		KeyMapping mapping = MAP.get(key);
		System.out.println(key.getName() + " fires " + (mapping == null ? "no binding" : mapping.name));
	}

	public static void resetMapping() {
		MAP.clear();
		ALL.forEach(mapping -> MAP.put(mapping.key, mapping));
	}

	public String getName() {
		return name;
	}

	public InputConstants.Key getKey() {
		return key;
	}

	public void setKey(InputConstants.Key key) {
		this.key = key;
	}

	public InputConstants.Key getDefaultKey() {
		return defaultKey;
	}

	public Component getTranslatedKeyMessage() {
		return key.getDisplayName();
	}
}
