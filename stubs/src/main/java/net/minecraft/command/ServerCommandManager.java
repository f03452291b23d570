// Stand-in of Minecraft 1.12.2 (not the game's code): runs the one command form the mod sends,
// "advancement grant <player> only <namespace:path>"; any other command fails.
package net.minecraft.command;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;

public class ServerCommandManager {
	/** Returns 1 when the command ran, 0 when it was refused or the player already had the advancement. */
	public int func_71556_a(ICommandSender sender, String command) {
		String[] words = command.split(" ");
		if (words.length != 5 || !words[0].equals("advancement") || !words[1].equals("grant") || !words[3].equals("only"))
			return refuse("unknown command", command);
		if (!sender.func_70003_b(2, "advancement"))
			return refuse("not permitted", command);
		ResourceLocation advancement = new ResourceLocation(words[4]);
		if (!Loader.find("assets/" + advancement.getResourceDomain() + "/advancements/" + advancement.getResourcePath() + ".json"))
			return refuse("no such advancement", command);
		for (Entity entity : sender.func_184102_h().world.loadedEntityList) {
			if (entity instanceof EntityPlayer && entity.func_70005_c_().equals(words[2])) {
				List<String> advancements = ((EntityPlayer) entity).advancements;
				if (advancements.contains(advancement.toString())) return 0;
				advancements.add(advancement.toString());
				return 1;
			}
		}
		return refuse("no such player", command);
	}

	private static int refuse(String reason, String command) {
		System.out.println("[stand-in] command refused, " + reason + ": " + command);
		return 0;
	}
}
