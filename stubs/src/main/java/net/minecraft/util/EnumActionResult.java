// Stand-in of Minecraft 1.12.2 (not the game's code): an action's outcome.
package net.minecraft.util;

public enum EnumActionResult {
	SUCCESS, PASS
}
