// Stand-in for Minecraft 1.21.1's AbstractSignEditScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class AbstractSignEditScreen extends Screen {
	/**
	 * Takes no sign here, unlike Minecraft's constructor, which takes the sign entity and text
	 * flags.
	 */
	protected AbstractSignEditScreen() {
		super(Component.literal("Edit Sign Message"));
	}
}
