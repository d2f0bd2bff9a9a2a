// Stand-in for Minecraft 1.21.1's Options: the vanilla key bindings, read from and saved to options.txt.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public class Options {
	public final KeyMapping[] keyMappings;
	private final File optionsFile;

	public Options(Minecraft minecraft, File gameDirectory) {
		optionsFile = new File(gameDirectory, "options.txt");
		List<KeyMapping> mappings = new ArrayList<>(List.of(
				new KeyMapping("key.attack", InputConstants.Type.MOUSE, 0),
				new KeyMapping("key.use", InputConstants.Type.MOUSE, 1),
				key("forward", GLFW.GLFW_KEY_W), key("left", GLFW.GLFW_KEY_A), key("back", GLFW.GLFW_KEY_S),
				key("right", GLFW.GLFW_KEY_D), key("jump", GLFW.GLFW_KEY_SPACE), key("sneak", GLFW.GLFW_KEY_LEFT_SHIFT),
				key("sprint", GLFW.GLFW_KEY_LEFT_CONTROL), key("drop", GLFW.GLFW_KEY_Q), key("inventory", GLFW.GLFW_KEY_E),
				key("chat", GLFW.GLFW_KEY_T), key("playerlist", GLFW.GLFW_KEY_TAB),
				new KeyMapping("key.pickItem", InputConstants.Type.MOUSE, 2),
				key("command", GLFW.GLFW_KEY_SLASH), key("socialInteractions", GLFW.GLFW_KEY_P),
				key("screenshot", GLFW.GLFW_KEY_F2), key("togglePerspective", GLFW.GLFW_KEY_F5),
				key("smoothCamera", GLFW.GLFW_KEY_UNKNOWN), key("fullscreen", GLFW.GLFW_KEY_F11),
				key("spectatorOutlines", GLFW.GLFW_KEY_UNKNOWN), key("swapOffhand", GLFW.GLFW_KEY_F),
				key("saveToolbarActivator", GLFW.GLFW_KEY_C), key("loadToolbarActivator", GLFW.GLFW_KEY_X),
				key("advancements", GLFW.GLFW_KEY_L)));
		for (int slot = 1; slot <= 9; slot++) {
			mappings.add(key("hotbar." + slot, GLFW.GLFW_KEY_0 + slot));
		}
		keyMappings = mappings.toArray(KeyMapping[]::new);
		load();
	}

	private static KeyMapping key(String name, int key) {
		return new KeyMapping("key." + name, InputConstants.Type.KEYSYM, key);
	}

	/** Reads the key_NAME:KEY lines of options.txt, where it exists. */
	public void load() {
		try {
			if (optionsFile.exists()) {
				for (String line : Files.readAllLines(optionsFile.toPath())) {
					for (KeyMapping mapping : keyMappings) {
						if (line.startsWith("key_" + mapping.getName() + ":")) {
							mapping.setKey(InputConstants.getKey(line.substring(line.indexOf(':') + 1)));
						}
					}
				}
			}
		} catch (IOException exception) {
			// A failed read escapes as UncheckedIOException here, while Minecraft's Options.load
			// catches the error and logs it.
			throw new UncheckedIOException(exception);
		}
		KeyMapping.resetMapping();
	}

	public void save() {
		// Only the key_ lines are written, and they replace the whole options.txt, whereas
		// Minecraft's save writes every option, not just the key bindings.
		List<String> lines = new ArrayList<>();
		for (KeyMapping mapping : keyMappings) {
			lines.add("key_" + mapping.getName() + ":" + mapping.getKey().getName());
		}
		try {
			Files.write(optionsFile.toPath(), lines);
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}
}
