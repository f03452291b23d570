// Stand-in of Minecraft 1.12.2 (not the game's code): the settings the mod reads and writes.
package net.minecraft.client.settings;

public class GameSettings {
	public float field_74334_X = 70.0F;
	public float field_74341_c = 0.5F;
	public int field_74320_O = 0;
}
