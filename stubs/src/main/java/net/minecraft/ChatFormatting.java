// Stand-in for Minecraft 1.21.1's ChatFormatting: the colours the mod uses; the console prints plain text.
package net.minecraft;

public enum ChatFormatting {
	GREEN, AQUA, GRAY, WHITE
}
