// Stand-in for Minecraft 1.21.1's ChatScreen.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
	public ChatScreen(String initial) {
		super(Component.literal("Chat"));
	}
}
