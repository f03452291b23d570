// Stand-in of Minecraft 1.12.2 (not the game's code): how an item is held while in use.
package net.minecraft.item;

public enum EnumAction {
	NONE, BOW
}
