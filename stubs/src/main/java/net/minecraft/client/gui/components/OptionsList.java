// Stand-in for Minecraft 1.21.1's OptionsList: the rows of an options screen, printed and clicked by caption.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.OptionInstance;

public class OptionsList {
	private final List<OptionInstance<?>> rows = new ArrayList<>();

	public void addBig(OptionInstance<?> option) {
		rows.add(option);
	}

	public void addSmall(OptionInstance<?>... options) {
		rows.addAll(List.of(options));
	}

	public void print() {
		rows.forEach(row -> System.out.println("  " + row));
	}

	/** Presses the row with this caption: a toggle flips its value. */
	@SuppressWarnings("unchecked")
	public void click(String caption) {
		for (OptionInstance<?> row : rows) {
			if (row.caption().getString().equals(caption)) {
				((OptionInstance<Boolean>) row).set(!(Boolean) row.get());
				System.out.println("  " + row);
			}
		}
	}
}
