/*
 * Registers a client command tree under "lefthanded" whose subcommands change the mod's config
 * values, save them and then push the change into the game. Layout and numpad changes go through
 * reapply, which calls LeftHanded.applyNow to rebind whatever signature is remembered. The mouse
 * swap rewrites only attack and use, and the Escape toggle only updates EscKey. The bare command
 * and "status" both print the layout and the keys of a fixed list of bindings.
 */
package org.solrinex.lefthanded;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;

/**
 * The client commands that show and change the mod's settings while playing.
 */
public final class LeftHandedCommands {

	private LeftHandedCommands() {
	}

	public static void register(RegisterClientCommandsEvent event) {
		// The "vanilla" literal reuses changeLayout with the VANILLA id, so it saves that id to
		// the config like any other layout.
		event.getDispatcher().register(Commands.literal("lefthanded")
				.executes(ctx -> status(ctx.getSource()))
				.then(Commands.literal("status").executes(ctx -> status(ctx.getSource())))
				.then(Commands.literal("apply").executes(ctx -> reapply(ctx.getSource())))
				.then(Commands.literal("vanilla").executes(
						ctx -> changeLayout(ctx.getSource(), Layout.VANILLA.id())))
				.then(Commands.literal("layout")
						.then(Commands.argument("name", StringArgumentType.word())
								.suggests((ctx, builder) ->
										SharedSuggestionProvider.suggest(Layout.ids(), builder))
								.executes(ctx -> changeLayout(ctx.getSource(),
										StringArgumentType.getString(ctx, "name")))))
				.then(Commands.literal("numpad")
						.then(Commands.argument("enabled", BoolArgumentType.bool())
								.executes(ctx -> {
									boolean on = BoolArgumentType.getBool(ctx, "enabled");
									LeftHandedConfig.NUMPAD_HOTBAR.set(on);
									// The value must be set before reapply, because
									// LeftHanded.apply reads NUMPAD_HOTBAR back from the config
									// rather than taking it as an argument.
									LeftHandedConfig.NUMPAD_HOTBAR.save();
									return reapply(ctx.getSource());
								})))
				.then(Commands.literal("swapmouse")
						.then(Commands.argument("enabled", BoolArgumentType.bool())
								.executes(ctx -> {
									boolean on = BoolArgumentType.getBool(ctx, "enabled");
									LeftHandedConfig.SWAP_MOUSE_BUTTONS.set(on);
									LeftHandedConfig.SWAP_MOUSE_BUTTONS.save();
									// Only attack and use are rebound here; the remembered
									// signature in AppliedMarker is not rewritten.
									LayoutApplier.applyMouseButtons(on);
									ctx.getSource().sendSuccess(() -> Component.literal(on
											? "Mouse buttons swapped: right breaks, left places."
											: "Mouse buttons back to normal.")
											.withStyle(ChatFormatting.GREEN), false);
									return 1;
								})))
				.then(Commands.literal("esc")
						.then(Commands.argument("enabled", BoolArgumentType.bool())
								.executes(ctx -> {
									boolean on = BoolArgumentType.getBool(ctx, "enabled");
									LeftHandedConfig.ESC_ON_RIGHT_KEY.set(on);
									LeftHandedConfig.ESC_ON_RIGHT_KEY.save();
									// Copies the saved value into EscKey, which translate reads on
									// each key.
									LeftHanded.refreshEscKey();
									ctx.getSource().sendSuccess(() -> Component.literal(on
											? "The key left of Backspace now acts as Escape."
											: "Extra Escape key disabled.")
											.withStyle(ChatFormatting.GREEN), false);
									return 1;
								})))
				);
	}

	private static int changeLayout(CommandSourceStack source, String id) {
		// The match is exact against the lowercase ids, so "OKL" is refused here even though
		// Layout.byId would lower-case it; without this check an unknown name would silently fall
		// back to OKL.
		if (!Layout.ids().contains(id)) {
			source.sendFailure(Component.literal("Unknown layout: " + id
					+ ". Available: " + String.join(", ", Layout.ids())));
			return 0;
		}
		LeftHandedConfig.LAYOUT.set(id);
		LeftHandedConfig.LAYOUT.save();
		return reapply(source);
	}

	private static int reapply(CommandSourceStack source) {
		// Read only to name the layout in the message; applyNow reads the config again itself.
		Layout layout = Layout.byId(LeftHandedConfig.LAYOUT.get());
		int changed = LeftHanded.applyNow();
		// applyNow returns -1 only when applying threw; 0 can also mean the options were not
		// available yet.
		if (changed < 0) {
			source.sendFailure(Component.literal("Layout " + layout.displayName()
					+ " could not be applied, see the log."));
			return 0;
		}
		source.sendSuccess(() -> Component.literal("Layout ")
				.append(Component.literal(layout.displayName()).withStyle(ChatFormatting.AQUA))
				.append(Component.literal(" applied (" + changed + " bindings updated)."))
				.withStyle(ChatFormatting.GREEN), false);
		return 1;
	}

	private static int status(CommandSourceStack source) {
		Layout layout = Layout.byId(LeftHandedConfig.LAYOUT.get());
		source.sendSuccess(() -> Component.literal("Left Handed - current layout: ")
				.append(Component.literal(layout.displayName()).withStyle(ChatFormatting.AQUA)), false);
		line(source, "Forward", "key.forward");
		line(source, "Left", "key.left");
		line(source, "Back", "key.back");
		line(source, "Right", "key.right");
		line(source, "Jump", "key.jump");
		line(source, "Sneak", "key.sneak");
		line(source, "Sprint", "key.sprint");
		line(source, "Inventory", "key.inventory");
		line(source, "Drop item", "key.drop");
		line(source, "Swap offhand", "key.swapOffhand");
		line(source, "Chat", "key.chat");
		// Slot 1 stands for the hotbar row, which the numpad option moves to KP_1 through KP_9.
		line(source, "Slot 1", "key.hotbar.1");
		line(source, "Attack", "key.attack");
		line(source, "Use", "key.use");
		source.sendSuccess(() -> Component.literal("  Extra Escape key: ")
				.withStyle(ChatFormatting.GRAY)
				.append(Component.literal(EscKey.isEnabled() ? "on" : "off")
						.withStyle(ChatFormatting.WHITE)), false);
		return 1;
	}

	private static void line(CommandSourceStack source, String label, String mappingName) {
		// Returns "?" when the options are missing or no binding has that name.
		String key = LayoutApplier.describe(mappingName);
		source.sendSuccess(() -> Component.literal("  " + label + ": ")
				.withStyle(ChatFormatting.GRAY)
				.append(Component.literal(key).withStyle(ChatFormatting.WHITE)), false);
	}
}
