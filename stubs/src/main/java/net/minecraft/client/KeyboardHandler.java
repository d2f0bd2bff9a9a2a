// Stand-in for Minecraft 1.21.1's KeyboardHandler: a key event from the window reaches the open screen or the bindings.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class KeyboardHandler {
	private final Minecraft minecraft;

	public KeyboardHandler(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void keyPress(long window, int key, int scancode, int action, int modifiers) {
		if (action != GLFW.GLFW_PRESS) {
			return;
		}
		if (minecraft.screen != null) {
			minecraft.screen.keyPressed(key, scancode, modifiers);
		} else if (key == GLFW.GLFW_KEY_ESCAPE) {
			minecraft.setScreen(new Screen(Component.literal("Game Menu")) {
			});
		} else {
			KeyMapping.click(InputConstants.getKey(key, scancode));
		}
	}
}
