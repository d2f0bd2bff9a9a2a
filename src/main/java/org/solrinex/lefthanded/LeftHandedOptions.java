package org.solrinex.lefthanded;

import net.minecraft.client.OptionInstance;
import net.minecraft.network.chat.Component;

/**
 * The entries of the controls screen that belong to the mod.
 */
public final class LeftHandedOptions {

    private LeftHandedOptions() {
    }

    /**
     * A toggle for swapping the mouse buttons; changing it saves the setting
     * and applies it right away.
     */
    public static OptionInstance<Boolean> attackWithRightButton() {
        return OptionInstance.createBoolean(
                "lefthanded.options.attackRight",
                OptionInstance.cachedConstantTooltip(Component.translatable("lefthanded.options.attackRight.tooltip")),
                LeftHandedConfig.SWAP_MOUSE_BUTTONS.get(),
                value -> {
                    LeftHandedConfig.SWAP_MOUSE_BUTTONS.set(value);
                    // Set only changes the value in memory. Save writes it to the file so it
                    // survives a restart.
                    LeftHandedConfig.SWAP_MOUSE_BUTTONS.save();

                    // Runs after the config already holds the new value.
                    LayoutApplier.applyMouseButtons(value);
                }
        );
    }
}
