// Stand-in for Minecraft 1.21.1's BookEditScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class BookEditScreen extends Screen {
	/**
	 * Takes no player, book or hand, unlike Minecraft's constructor.
	 */
	public BookEditScreen() {
		super(Component.literal("Book"));
	}
}
