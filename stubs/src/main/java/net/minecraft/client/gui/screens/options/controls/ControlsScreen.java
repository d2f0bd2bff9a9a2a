// Stand-in for Minecraft 1.21.1's ControlsScreen: a few vanilla rows.
package net.minecraft.client.gui.screens.options.controls;

import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.Component;

public class ControlsScreen extends OptionsSubScreen {
	public ControlsScreen() {
		super(Component.literal("Controls"));
	}

	@Override
	protected void addOptions() {
		// Minecraft's ControlsScreen also lists the crouch and sprint toggles.
		list.addSmall(OptionInstance.createBoolean("options.autoJump", false),
				OptionInstance.createBoolean("options.operatorItemsTab", false));
	}
}
