package org.solrinex.lefthanded.mixin;

import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Read access to the options list of an options sub screen.
 */
@Mixin(OptionsSubScreen.class)
public interface OptionsSubScreenAccessor {

    /**
     * Bound by name to the field list. If that name changes, the mixin no longer applies.
     */
    @Accessor("list")
    OptionsList lefthanded$getOptionsList();
}
