// Stand-in of Minecraft 1.12.2 (not the game's code): a sound's category.
package net.minecraft.util;

public enum SoundCategory {
	PLAYERS, HOSTILE
}
