// Stand-in of Minecraft 1.12.2 (not the game's code): records each texture bound, and reports one the mod does not ship.
package net.minecraft.client.renderer.texture;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;

public class TextureManager {
	public final List<ResourceLocation> bound = new ArrayList<>();

	public void func_110577_a(ResourceLocation texture) {
		bound.add(texture);
		Loader.find("assets/" + texture.getResourceDomain() + "/" + texture.getResourcePath());
	}
}
