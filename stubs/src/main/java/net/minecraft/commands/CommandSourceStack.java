// Stand-in for Minecraft 1.21.1's CommandSourceStack: the player who typed the command; replies go to chat.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {
	public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
		System.out.println("[chat] " + message.get().getString());
	}

	public void sendFailure(Component message) {
		System.out.println("[chat error] " + message.getString());
	}
}
