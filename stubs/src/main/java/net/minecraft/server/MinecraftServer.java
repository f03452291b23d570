// Stand-in of Minecraft 1.12.2 (not the game's code): a server with one world and its command manager.
package net.minecraft.server;

import net.minecraft.command.ServerCommandManager;
import net.minecraft.world.World;

public class MinecraftServer {
	public final World world = new World(this);
	private final ServerCommandManager commandManager = new ServerCommandManager();

	public ServerCommandManager func_71187_D() {
		return commandManager;
	}
}
