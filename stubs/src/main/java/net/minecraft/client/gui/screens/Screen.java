// Stand-in for Minecraft 1.21.1's Screen: a titled screen with a focused widget; Escape closes it.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public abstract class Screen {
	protected final Component title;
	private GuiEventListener focused;

	protected Screen(Component title) {
		this.title = title;
	}

	public Component getTitle() {
		return title;
	}

	public GuiEventListener getFocused() {
		return focused;
	}

	public void setFocused(GuiEventListener focused) {
		this.focused = focused;
	}

	public void init() {
	}

	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
			onClose();
			return true;
		}
		// Here other keys are only printed, whereas Minecraft's Screen forwards them to the
		// focused widget.
		System.out.println(InputConstants.getKey(keyCode, scanCode).getName() + " reaches " + title.getString());
		return false;
	}

	public void onClose() {
		Minecraft.getInstance().setScreen(null);
	}
}
