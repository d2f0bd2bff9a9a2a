// Stand-in for Minecraft 1.21.1's InputConstants: keyboard keys named after GLFW's constants, and mouse buttons.
package com.mojang.blaze3d.platform;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;

public class InputConstants {
	private static final Map<String, Key> NAME_MAP = new HashMap<>();
	private static final Map<Integer, String> KEYSYM_NAMES = new HashMap<>();

	static {
		// GLFW is read from its class file: loading the class would load its native library.
		ClassNode glfw = new ClassNode();
		try (InputStream in = ClassLoader.getSystemResourceAsStream("org/lwjgl/glfw/GLFW.class")) {
			new ClassReader(in).accept(glfw, ClassReader.SKIP_CODE);
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
		for (FieldNode field : glfw.fields) {
			if (field.name.startsWith("GLFW_KEY_") && !field.name.equals("GLFW_KEY_LAST")) {
				KEYSYM_NAMES.put((Integer) field.value, "key.keyboard."
						+ field.name.substring(9).toLowerCase(Locale.ROOT).replace("kp_", "keypad_").replace('_', '.'));
			}
		}
		KEYSYM_NAMES.keySet().forEach(Type.KEYSYM::getOrCreate);
		for (int button = 0; button < 8; button++) {
			Type.MOUSE.getOrCreate(button);
		}
	}

	/**
	 * An unknown name gives null in this stub, where Minecraft throws an IllegalArgumentException.
	 */
	public static Key getKey(String name) {
		return NAME_MAP.get(name);
	}

	/**
	 * The scancode is ignored here; Minecraft uses it when the keysym is unknown.
	 */
	public static Key getKey(int keysym, int scancode) {
		return Type.KEYSYM.getOrCreate(keysym);
	}

	public enum Type {
		KEYSYM, MOUSE;

		private final Map<Integer, Key> map = new HashMap<>();

		public Key getOrCreate(int value) {
			// No computeIfAbsent: the first key made can start the outer class, which fills this map.
			Key key = map.get(value);
			if (key == null) {
				key = new Key(this == KEYSYM ? KEYSYM_NAMES.get(value)
						: "key.mouse." + (value < 3 ? new String[] {"left", "right", "middle"}[value] : value + 1), this, value);
				map.put(value, key);
			}
			return key;
		}
	}

	public static final class Key {
		private final String name;
		private final Type type;
		private final int value;

		Key(String name, Type type, int value) {
			this.name = name;
			this.type = type;
			this.value = value;
			NAME_MAP.put(name, this);
		}

		public String getName() {
			return name;
		}

		public int getValue() {
			return value;
		}

		@Override
		public boolean equals(Object other) {
			return other instanceof Key key && key.type == type && key.value == value;
		}

		@Override
		public int hashCode() {
			return Objects.hash(type, value);
		}

		/**
		 * Built from the key's name here, where Minecraft asks for a translated or keyboard name.
		 */
		public Component getDisplayName() {
			String words = Arrays.stream(name.substring(name.indexOf('.', 4) + 1).split("\\."))
					.map(word -> word.substring(0, 1).toUpperCase(Locale.ROOT) + word.substring(1))
					.collect(Collectors.joining(" "));
			return Component.literal(type == Type.MOUSE ? words + " Button" : words);
		}
	}
}
