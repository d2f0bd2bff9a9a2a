/*
 * Defines the mod's client settings as a NeoForge config spec: one "lefthanded" section with five
 * values, whose handles are stored in static fields by the static block. Calls inside that block
 * must keep their order: push opens the section, every define adds to it, pop closes it, and build
 * freezes the result into SPEC. The two signature methods join a caller-supplied revision with the
 * current values into strings, so two signatures differ whenever any included setting changes.
 */
package org.solrinex.lefthanded;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The settings of the mod.
 *
 * @see Layout for the meaning of the individual movement layouts
 */
public final class LeftHandedConfig {

    /**
     * Assigned last, after pop, so the built spec holds all five values.
     */
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue APPLY_ON_STARTUP;
    /**
     * Stored as a plain string; only the ids returned by Layout.ids() are accepted.
     */
    public static final ModConfigSpec.ConfigValue<String> LAYOUT;
    public static final ModConfigSpec.BooleanValue NUMPAD_HOTBAR;
    public static final ModConfigSpec.BooleanValue SWAP_MOUSE_BUTTONS;
    public static final ModConfigSpec.BooleanValue ESC_ON_RIGHT_KEY;

    static {
        final ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // Nests every following key under "lefthanded"; the pop below must match this push before
        // build is called.
        builder
                .comment(
                        "Left Handed - controls for playing with your right hand on the",
                        "keyboard and your left hand on the mouse.",
                        "Everything here can also be changed in game with /lefthanded."
                )
                .push("lefthanded");

        APPLY_ON_STARTUP = builder
                .comment(
                        "Apply the layout automatically.",
                        "The mod rewrites bindings only when one of these settings changes,",
                        "so changes you make by hand in the Controls screen are never lost."
                )
                .define("applyOnStartup", true);

        // Accepts only the ids from Layout.ids(), with the OKL id as the default.
        LAYOUT = builder
                .comment(
                        "Movement layout:",
                        "  okl     - forward O, left K, back L, right the key past L (recommended)",
                        "  ijkl    - forward I, left J, back K, right L",
                        "  arrows  - arrow keys plus the Insert/Delete/End block",
                        "  vanilla - restore Minecraft's original bindings"
                )
                .defineInList("layout", Layout.OKL.id(), Layout.ids());

        NUMPAD_HOTBAR = builder
                .comment(
                        "Move hotbar slots 1-9 to the numeric keypad, which already sits",
                        "under the right hand. Needs a keyboard that has one."
                )
                .define("numpadHotbar", true);

        SWAP_MOUSE_BUTTONS = builder
                .comment(
                        "Swap the mouse buttons: attack on the right, use and place on the left.",
                        "Menus and the inventory still use the left button either way."
                )
                .define("swapMouseButtons", false);

        ESC_ON_RIGHT_KEY = builder
                .comment(
                        "A second Escape key within reach of the right hand.",
                        "It is the key immediately left of Backspace: equals on a US",
                        "keyboard, I-grave on an Italian one.",
                        "Escape and Backspace keep working exactly as before.",
                        "While typing in chat, on a sign or in a book the translation does",
                        "not apply, so that character can still be entered."
                )
                .define("escOnRightKey", true);

        // Closes the section opened by push, so the builder is back at the top level before build.
        builder.pop();

        SPEC = builder.build();
    }

    /**
     * Only static members exist, so the constructor is hidden.
     */
    private LeftHandedConfig() {
    }

    /**
     * The layout signature followed by the mouse button setting.
     */
    public static String signature(final int revision) {
        // For example, revision 3 with layout okl, numpad on and swap off gives
        // "3|okl|true|false".
        return layoutSignature(revision) + "|" + SWAP_MOUSE_BUTTONS.get();
    }

    /**
     * The revision, the movement layout and the numpad hotbar setting, joined with {@code |}.
     */
    public static String layoutSignature(final int revision) {
        // Leaves out the mouse setting, so a mouse-only change keeps this value the same; revision
        // 3, okl, numpad on gives "3|okl|true".
        return revision + "|" + LAYOUT.get() + "|" + NUMPAD_HOTBAR.get();
    }
}
