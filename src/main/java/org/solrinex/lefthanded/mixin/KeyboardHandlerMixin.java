package org.solrinex.lefthanded.mixin;

import net.minecraft.client.KeyboardHandler;

import org.solrinex.lefthanded.EscKey;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Passes every key code through {@link EscKey#translate} before vanilla
 * handles the key event, so the right-hand key can act as Escape.
 */
@Mixin(KeyboardHandler.class)
public class KeyboardHandlerMixin {

    /**
     * With argsOnly and ordinal 0, this picks the first int argument, the key code. HEAD means all
     * of vanilla's handling sees the translated value.
     */
    @ModifyVariable(
            method = "keyPress(JIIII)V",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0
    )
    private int lefthanded$rightHandEscKey(final int key) {
        return EscKey.translate(key);
    }
}
