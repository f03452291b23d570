// Stand-in of Minecraft 1.12.2 (not the game's code): the creative tab the items go in.
package net.minecraft.creativetab;

public class CreativeTabs {
	public static final CreativeTabs field_78040_i = new CreativeTabs();
}
