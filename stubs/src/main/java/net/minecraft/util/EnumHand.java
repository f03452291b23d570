// Stand-in of Minecraft 1.12.2 (not the game's code): the two hands.
package net.minecraft.util;

public enum EnumHand {
	MAIN_HAND, OFF_HAND
}
