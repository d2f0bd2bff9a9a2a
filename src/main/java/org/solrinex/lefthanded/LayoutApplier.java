package org.solrinex.lefthanded;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;

import org.solrinex.lefthanded.mixin.KeyMappingAccessor;

import org.lwjgl.glfw.GLFW;

/**
 * Applies a {@link Layout} to the game's key bindings.
 *
 * <p>The bindings are changed in memory and then saved with {@code options.save()}. Each
 * binding's default key is also changed, so the reset button restores the layout. Bindings
 * a layout does not name get their vanilla default key back as default, and keep their
 * current key unless the vanilla layout is applied.
 */
public final class LayoutApplier {

	/** The default key of each binding, captured before the first modification. */
	private static final Map<String, InputConstants.Key> VANILLA_DEFAULTS = new HashMap<>();

	private LayoutApplier() {
	}

	/**
	 * Applies the layout, persists the change with {@code options.save()} plus a reset and
	 * returns how many bindings have been changed.
	 */
	public static int apply(Layout layout, boolean numpadHotbar, boolean swapMouseButtons) {
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft == null || minecraft.options == null) {
			return 0;
		}
		int changed = run(minecraft.options, layout, numpadHotbar, swapMouseButtons, true);
		// After setKey the key-to-binding lookup must be rebuilt, or presses on the new keys would
		// not reach their bindings.
		KeyMapping.resetMapping();
		minecraft.options.save();
		logResetTarget(minecraft.options, layout);
		return changed;
	}

	/**
	 * Updates what the reset button restores, only in memory; the current bindings and
	 * {@code options.txt} are left as they are.
	 */
	public static void refreshDefaults(Layout layout, boolean numpadHotbar, boolean swapMouseButtons) {
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft == null || minecraft.options == null) {
			return;
		}
		// Default keys are not saved in options.txt, so this is needed each session even when
		// nothing is rebound.
		run(minecraft.options, layout, numpadHotbar, swapMouseButtons, false);
		logResetTarget(minecraft.options, layout);
	}

	/**
	 * Sets only the attack and use bindings, swapped or not, and saves the options.
	 */
	public static void applyMouseButtons(boolean swapMouseButtons) {
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft == null || minecraft.options == null) {
			return;
		}
		InputConstants.Key left = InputConstants.Type.MOUSE.getOrCreate(GLFW.GLFW_MOUSE_BUTTON_LEFT);
		InputConstants.Key right = InputConstants.Type.MOUSE.getOrCreate(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		for (KeyMapping mapping : minecraft.options.keyMappings) {
			InputConstants.Key target = switch (mapping.getName()) {
				case "key.attack" -> swapMouseButtons ? right : left;
				case "key.use" -> swapMouseButtons ? left : right;
				default -> null;
			};
			if (target == null) {
				continue;
			}
			// The first recorded default wins, so a default changed earlier in the session is
			// never taken as vanilla.
			VANILLA_DEFAULTS.putIfAbsent(mapping.getName(), mapping.getDefaultKey());
			setDefaultKey(mapping, target);
			setKey(mapping, target);
		}
		KeyMapping.resetMapping();
		minecraft.options.save();
		LeftHanded.LOGGER.info("Left Handed: mouse buttons {}.", swapMouseButtons ? "swapped" : "normal");
	}

	/**
	 * Walks through all the bindings and sets their default and, if asked, current keys.
	 *
	 * @param writeCurrentKeys when {@code false} only the default keys - the reset - are touched
	 * @return how many current bindings were changed
	 */
	private static int run(Options options, Layout layout, boolean numpadHotbar, boolean swapMouseButtons,
			boolean writeCurrentKeys) {
		Map<String, InputConstants.Key> wanted = targets(layout, numpadHotbar, swapMouseButtons);
		int changed = 0;
		for (KeyMapping mapping : options.keyMappings) {
			// The first time, before touching anything, each binding's Minecraft default key is saved.
			VANILLA_DEFAULTS.putIfAbsent(mapping.getName(), mapping.getDefaultKey());

			// A binding the layout does not name is given back its recorded vanilla default as its
			// reset target.
			boolean managed = wanted.containsKey(mapping.getName());
			InputConstants.Key target = managed ? wanted.get(mapping.getName())
					: VANILLA_DEFAULTS.get(mapping.getName());
			if (target == null) {
				continue;
			}
			// What the reset button restores.
			setDefaultKey(mapping, target);
			// Current keys change only for named bindings. With VANILLA, every binding is put back
			// on its recorded vanilla key.
			if (writeCurrentKeys && (managed || layout == Layout.VANILLA)) {
				changed += setKey(mapping, target);
			}
		}
		return changed;
	}

	/** The keys each controlled binding should have, by mapping name. */
	private static Map<String, InputConstants.Key> targets(Layout layout, boolean numpadHotbar,
			boolean swapMouseButtons) {
		Map<String, InputConstants.Key> wanted = new LinkedHashMap<>();
		// For VANILLA the numpad and mouse options are ignored, and attack and use return to their
		// vanilla keys too.
		if (layout == Layout.VANILLA) {
			return wanted;
		}
		for (Map.Entry<String, Integer> entry : layout.keys().entrySet()) {
			wanted.put(entry.getKey(), InputConstants.Type.KEYSYM.getOrCreate(entry.getValue()));
		}
		if (numpadHotbar) {
			// Slot 0 to 8 maps to key.hotbar.1 to 9. GLFW numpad codes are consecutive, so slot 4
			// gives key.hotbar.5 on KP_1 + 4, which is KP_5.
			for (int slot = 0; slot < 9; slot++) {
				wanted.put("key.hotbar." + (slot + 1),
						InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_KP_1 + slot));
			}
		}
		// The mouse buttons are always managed, swapped or not.
		InputConstants.Key left = InputConstants.Type.MOUSE.getOrCreate(GLFW.GLFW_MOUSE_BUTTON_LEFT);
		InputConstants.Key right = InputConstants.Type.MOUSE.getOrCreate(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		wanted.put("key.attack", swapMouseButtons ? right : left);
		wanted.put("key.use", swapMouseButtons ? left : right);
		return wanted;
	}

	/** Rebinds, if needed, and reports whether it did. */
	private static int setKey(KeyMapping mapping, InputConstants.Key target) {
		// An unchanged key counts 0, so applying the same layout twice reports 0 the second time.
		if (mapping.getKey().equals(target)) {
			return 0;
		}
		mapping.setKey(target);
		return 1;
	}

	/** Changes the default key through {@link KeyMappingAccessor}. */
	private static void setDefaultKey(KeyMapping mapping, InputConstants.Key target) {
		// The cast throws ClassCastException unless KeyMapping implements KeyMappingAccessor at
		// runtime.
		if (!mapping.getDefaultKey().equals(target)) {
			((KeyMappingAccessor) mapping).lefthanded$setDefaultKey(target);
		}
	}

	/** Logs what the reset button now restores, read back from the Forward binding. */
	private static void logResetTarget(Options options, Layout layout) {
		// If no binding is named key.forward, nothing is logged.
		for (KeyMapping mapping : options.keyMappings) {
			if (mapping.getName().equals("key.forward")) {
				LeftHanded.LOGGER.info("Left Handed: the reset button now restores layout '{}' "
						+ "(Forward -> {}).",
						layout.displayName(), mapping.getDefaultKey().getDisplayName().getString());
				return;
			}
		}
	}

	/** The current key of a binding, translated, to report to the player. */
	public static String describe(String mappingName) {
		Minecraft minecraft = Minecraft.getInstance();
		// "?" is returned both when there are no options and when no binding has this name.
		if (minecraft == null || minecraft.options == null) {
			return "?";
		}
		for (KeyMapping mapping : minecraft.options.keyMappings) {
			if (mapping.getName().equals(mappingName)) {
				return mapping.getTranslatedKeyMessage().getString();
			}
		}
		return "?";
	}
}
