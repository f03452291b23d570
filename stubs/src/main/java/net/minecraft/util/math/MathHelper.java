// Stand-in of Minecraft 1.12.2 (not the game's code): the one helper the mod calls.
package net.minecraft.util.math;

public class MathHelper {
	public static float func_76131_a(float value, float min, float max) {
		return value < min ? min : value > max ? max : value;
	}
}
