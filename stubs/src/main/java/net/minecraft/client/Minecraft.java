// Stand-in of Minecraft 1.12.2 (not the game's code): the client, with its settings, player and texture manager.
package net.minecraft.client;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayer;

public class Minecraft {
	private static Minecraft instance;
	public final GameSettings field_71474_y = new GameSettings();
	public EntityPlayer field_71439_g;
	private final TextureManager textureManager = new TextureManager();

	public Minecraft() {
		instance = this;
	}

	public static Minecraft func_71410_x() {
		return instance;
	}

	public TextureManager func_110434_K() {
		return textureManager;
	}
}
