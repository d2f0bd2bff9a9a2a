// Stand-in for Minecraft 1.21.1's MutableComponent: text with appended siblings; styles are not kept.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final Supplier<String> contents;
	private final List<Component> siblings = new ArrayList<>();

	MutableComponent(Supplier<String> contents) {
		this.contents = contents;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	/**
	 * Ignores the format and returns this unchanged, whereas Minecraft's applies it to the
	 * component's style.
	 */
	public MutableComponent withStyle(ChatFormatting format) {
		return this;
	}

	@Override
	public String getString() {
		StringBuilder text = new StringBuilder(contents.get());
		siblings.forEach(sibling -> text.append(sibling.getString()));
		return text.toString();
	}
}
