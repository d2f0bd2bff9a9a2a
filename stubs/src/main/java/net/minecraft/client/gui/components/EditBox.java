// Stand-in for Minecraft 1.21.1's EditBox: a text field.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.GuiEventListener;

public class EditBox implements GuiEventListener {
}
