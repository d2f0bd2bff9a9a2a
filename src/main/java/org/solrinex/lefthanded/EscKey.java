package org.solrinex.lefthanded;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.inventory.AbstractSignEditScreen;
import net.minecraft.client.gui.screens.inventory.BookEditScreen;

import org.lwjgl.glfw.GLFW;

/**
 * Makes the key left of Backspace ({@code =} on a US keyboard) act as Escape.
 *
 * <p>The key is not translated while text is being typed, so it can still be typed there.
 */
public final class EscKey {

	/**
	 * This is volatile so that a change made from a command or config callback is seen wherever
	 * keys are translated.
	 */
	private static volatile boolean enabled;

	private EscKey() {
	}

	public static void setEnabled(boolean value) {
		enabled = value;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	/**
	 * Returns the interpreted key with this one substituted.
	 *
	 * @param key what was going to be interpreted
	 * @return Escape when enabled and no text is being typed, and {@code key} otherwise
	 */
	public static int translate(int key) {
		if (!enabled || key != GLFW.GLFW_KEY_EQUAL) {
			return key;
		}
		// Only the equals key reaches the screen checks; every other key returns above.
		if (isTypingText()) {
			return key;
		}
		return GLFW.GLFW_KEY_ESCAPE;
	}

	/**
	 * Whether the player is typing: in the chat, sign or book screens, or in a focused
	 * text field of any other screen.
	 */
	private static boolean isTypingText() {
		Minecraft minecraft = Minecraft.getInstance();
		// With no screen open, for example while walking around, the key always becomes Escape.
		if (minecraft == null || minecraft.screen == null) {
			return false;
		}
		if (minecraft.screen instanceof ChatScreen
				|| minecraft.screen instanceof AbstractSignEditScreen
				|| minecraft.screen instanceof BookEditScreen) {
			return true;
		}
		// Only a focused EditBox counts as typing on other screens. Any other focused widget gets
		// Escape.
		return minecraft.screen.getFocused() instanceof EditBox;
	}
}
