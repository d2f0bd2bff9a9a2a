// Stand-in for Minecraft 1.21.1's OptionsSubScreen: an options screen whose rows sit in one list.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class OptionsSubScreen extends Screen {
	protected OptionsList list;

	protected OptionsSubScreen(Component title) {
		super(title);
	}

	protected abstract void addOptions();

	@Override
	public void init() {
		list = new OptionsList();
		addOptions();
		list.print();
	}

	public void click(String caption) {
		list.click(caption);
	}
}
