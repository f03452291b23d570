// Stand-in of Minecraft 1.12.2 (not the game's code): GL state calls, which do nothing here.
package net.minecraft.client.renderer;

/**
 * Each method here has an empty body, whereas the game's versions change OpenGL state.
 */
public class GlStateManager {
	public enum SourceFactor {
		SRC_ALPHA
	}

	public enum DestFactor {
		ONE_MINUS_SRC_ALPHA
	}

	public static void func_179094_E() {
	}

	public static void func_179121_F() {
	}

	public static void func_179131_c(float red, float green, float blue, float alpha) {
	}

	public static void func_179147_l() {
	}

	public static void func_179084_k() {
	}

	public static void func_187401_a(SourceFactor source, DestFactor dest) {
	}

	public static void func_179109_b(float x, float y, float z) {
	}

	public static void func_179152_a(float x, float y, float z) {
	}

	public static void func_179090_x() {
	}

	public static void func_179098_w() {
	}
}
