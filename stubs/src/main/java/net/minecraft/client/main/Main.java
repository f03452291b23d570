// Stand-in of the game's launcher (not the game's code): loads the built mod jar on the client side and plays one
// scene: a spyglass held at a creature for 30 ticks, then let go for 15 more.
package net.minecraft.client.main;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

public class Main {
	/**
	 * Unlike the game's launcher, which reads named options and opens the game window, this main
	 * takes exactly four positional arguments, opens no window and exits with status 2 when an
	 * argument is wrong.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length != 4) {
			System.out.println("usage: Main <mod jar> <spyglass> <creature> <distance>");
			System.exit(2);
		}
		Loader.load(Side.CLIENT, new File(args[0]));
		for (ResourceLocation name : Item.REGISTRY.getKeys()) System.out.println("loaded item " + name + " (" + Item.REGISTRY.func_82594_a(name).getUnlocalizedName() + ")");
		for (ResourceLocation name : SoundEvent.field_187505_a.getKeys()) System.out.println("loaded sound " + name);
		for (Map.Entry<Item, ModelResourceLocation> model : ModelLoader.models.entrySet()) System.out.println("bound model " + model.getValue() + " to " + model.getKey().getRegistryName());

		Item spyglass = Item.REGISTRY.func_82594_a(new ResourceLocation(Loader.activeModId, args[1]));
		if (spyglass == null) {
			System.out.println("unknown spyglass " + args[1] + "; known: " + Item.REGISTRY.getKeys().stream().map(ResourceLocation::getResourcePath).collect(Collectors.toList()));
			System.exit(2);
		}
		if (!args[2].equals("none") && !Scene.CREATURES.containsKey(args[2])) {
			System.out.println("unknown creature " + args[2] + "; known: " + Scene.CREATURES.keySet() + " and none");
			System.exit(2);
		}
		Scene scene = new Scene();
		scene.hold(spyglass);
		Entity creature = args[2].equals("none") ? null : scene.place(Scene.CREATURES.get(args[2]).apply(scene.server.world), Double.parseDouble(args[3]), 0.85);
		System.out.println("right-click with " + spyglass.getRegistryName() + " at " + (creature == null ? "nothing" : creature.func_70005_c_() + " " + args[3] + " blocks ahead"));
		scene.rightClick();
		List<String> sounds = scene.server.world.sounds, granted = scene.serverPlayer.advancements;
		int soundsSeen = 0, grantsSeen = 0;
		for (int tick = 1; tick <= 45; tick++) {
			if (tick == 31) {
				System.out.println("let go");
				scene.release();
			}
			int texturesSeen = scene.client.func_110434_K().bound.size();
			scene.tick();
			List<ResourceLocation> textures = scene.client.func_110434_K().bound;
			System.out.printf("tick %2d: fov %.2f, mouse sensitivity %.3f, lens %s%n", tick, scene.client.field_71474_y.field_74334_X, scene.client.field_71474_y.field_74341_c,
					textures.size() > texturesSeen ? textures.get(textures.size() - 1) : "none");
			for (; soundsSeen < sounds.size(); soundsSeen++) System.out.println("  sound " + sounds.get(soundsSeen));
			for (; grantsSeen < granted.size(); grantsSeen++) System.out.println("  advancement granted: " + granted.get(grantsSeen));
		}
		System.out.println("advancements granted: " + granted);
		if (creature instanceof EntityEnderman) System.out.println("enderman's target: " + (((EntityEnderman) creature).getAttackTarget() == null ? "none" : ((EntityEnderman) creature).getAttackTarget().func_70005_c_()));
		System.out.println("missing resources: " + (Loader.missing.isEmpty() ? "none" : Loader.missing));
	}
}
