/*
 * Appends the mouse-swap toggle to the vanilla controls screen by injecting into its
 * option-building method and reaching the protected list through the accessor mixin.
 */
package org.solrinex.lefthanded.mixin;

import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.options.controls.ControlsScreen;

import org.solrinex.lefthanded.LeftHandedOptions;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds the {@link LeftHandedOptions#attackWithRightButton()} toggle to the
 * end of the controls screen's options.
 */
@Mixin(ControlsScreen.class)
public class ControlsScreenMixin {

    /**
     * TAIL places the toggle after every vanilla entry.
     */
    @Inject(method = "addOptions()V", at = @At("TAIL"))
    private void lefthanded$addAttackWithRightToggle(final CallbackInfo info) {
        // The cast works because the accessor is mixed into OptionsSubScreen, which this screen
        // extends.
        final OptionsList list = ((OptionsSubScreenAccessor) this).lefthanded$getOptionsList();

        // Each call builds a new option that reads the current setting.
        list.addBig(LeftHandedOptions.attackWithRightButton());
    }
}
