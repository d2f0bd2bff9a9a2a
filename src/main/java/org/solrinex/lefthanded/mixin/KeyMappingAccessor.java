package org.solrinex.lefthanded.mixin;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Write access to the default key of a binding; the field is final, hence {@link Mutable}.
 */
@Mixin(KeyMapping.class)
public interface KeyMappingAccessor {

    /**
     * Changes only the default key of the binding, not the key it is currently bound to.
     */
    @Mutable
    @Accessor("defaultKey")
    void lefthanded$setDefaultKey(InputConstants.Key key);
}
