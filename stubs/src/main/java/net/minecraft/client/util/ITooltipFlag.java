// Stand-in of Minecraft 1.12.2 (not the game's code): tooltip options; the mod only passes it on.
package net.minecraft.client.util;

public interface ITooltipFlag {
}
