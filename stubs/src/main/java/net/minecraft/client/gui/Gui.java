// Stand-in of Minecraft 1.12.2 (not the game's code): records what it is asked to draw instead of drawing it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class Gui {
	public static final List<String> drawn = new ArrayList<>();

	public static void func_73734_a(int left, int top, int right, int bottom, int color) {
		drawn.add("rect " + left + "," + top + " to " + right + "," + bottom + " colour " + Integer.toHexString(color));
	}

	public static void func_146110_a(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight) {
		List<?> bound = Minecraft.func_71410_x().func_110434_K().bound;
		drawn.add("texture " + (bound.isEmpty() ? null : bound.get(bound.size() - 1)) + " at " + x + "," + y + " size " + width + "x" + height);
	}
}
