// Stand-in of Forge for Minecraft 1.12.2 (not Forge's code): records each item's model, and reports one the mod does not ship.
package net.minecraftforge.client.model;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraftforge.fml.common.Loader;

public class ModelLoader {
	public static final Map<Item, ModelResourceLocation> models = new LinkedHashMap<>();

	public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model) {
		models.put(item, model);
		Loader.find("assets/" + model.getResourceDomain() + "/models/item/" + model.getResourcePath() + ".json");
	}
}
