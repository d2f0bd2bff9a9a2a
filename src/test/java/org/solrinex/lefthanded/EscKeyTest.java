/*
 * Drives EscKey.translate through its cases by changing the enabled flag and the client's open
 * screen and focus. The test expects the key code back unchanged while the feature is off, for
 * keys other than equals, on sign and book editing screens, and while an EditBox has focus. Equals
 * turns into Escape only when the feature is on and the focused element is not a text box.
 */
package org.solrinex.lefthanded;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractSignEditScreen;
import net.minecraft.client.gui.screens.inventory.BookEditScreen;
import net.minecraft.client.gui.screens.options.controls.ControlsScreen;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

class EscKeyTest {

	@Test
	void equalsBecomesEscapeOnlyWhenOnAndNothingIsTyped(@TempDir Path dir) {
		// Building the client sets the static instance that getInstance returns, on a throwaway
		// game folder.
		Minecraft minecraft = new Minecraft(dir.toFile());
		EscKey.setEnabled(false);
		assertEquals(GLFW.GLFW_KEY_EQUAL, EscKey.translate(GLFW.GLFW_KEY_EQUAL));
		EscKey.setEnabled(true);
		assertEquals(GLFW.GLFW_KEY_O, EscKey.translate(GLFW.GLFW_KEY_O));

		minecraft.screen = new AbstractSignEditScreen() {
		};
		assertEquals(GLFW.GLFW_KEY_EQUAL, EscKey.translate(GLFW.GLFW_KEY_EQUAL));
		minecraft.screen = new BookEditScreen();
		assertEquals(GLFW.GLFW_KEY_EQUAL, EscKey.translate(GLFW.GLFW_KEY_EQUAL));

		Screen controls = new ControlsScreen();
		minecraft.screen = controls;
		controls.setFocused(new EditBox());
		assertEquals(GLFW.GLFW_KEY_EQUAL, EscKey.translate(GLFW.GLFW_KEY_EQUAL));
		controls.setFocused(new GuiEventListener() {
		});
		assertEquals(GLFW.GLFW_KEY_ESCAPE, EscKey.translate(GLFW.GLFW_KEY_EQUAL));
	}
}
