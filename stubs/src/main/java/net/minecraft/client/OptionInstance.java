// Stand-in for Minecraft 1.21.1's OptionInstance: a captioned option value with a tooltip and a change callback.
package net.minecraft.client;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public final class OptionInstance<T> {
	private final Component caption;
	private final TooltipSupplier<T> tooltip;
	private final Consumer<T> onValueUpdate;
	private T value;

	private OptionInstance(String captionKey, TooltipSupplier<T> tooltip, T initialValue, Consumer<T> onValueUpdate) {
		this.caption = Component.translatable(captionKey);
		this.tooltip = tooltip;
		this.value = initialValue;
		this.onValueUpdate = onValueUpdate;
	}

	public static OptionInstance<Boolean> createBoolean(String captionKey, TooltipSupplier<Boolean> tooltip,
			boolean initialValue, Consumer<Boolean> onValueUpdate) {
		return new OptionInstance<>(captionKey, tooltip, initialValue, onValueUpdate);
	}

	public static OptionInstance<Boolean> createBoolean(String captionKey, boolean initialValue) {
		return createBoolean(captionKey, value -> null, initialValue, value -> {
		});
	}

	public static <T> TooltipSupplier<T> cachedConstantTooltip(Component message) {
		return value -> message;
	}

	public T get() {
		return value;
	}

	/**
	 * Always calls back here; Minecraft validates the value and calls back only when it changes.
	 */
	public void set(T value) {
		this.value = value;
		onValueUpdate.accept(value);
	}

	public Component caption() {
		return caption;
	}

	/** The row as the screen shows it: caption, value and tooltip. */
	@Override
	public String toString() {
		// Minecraft's toString gives the caption alone.
		Component text = tooltip.apply(value);
		return caption.getString() + ": " + (value instanceof Boolean on ? on ? "ON" : "OFF" : value)
				+ (text == null ? "" : " (" + text.getString() + ")");
	}

	public interface TooltipSupplier<T> {
		Component apply(T value);
	}
}
