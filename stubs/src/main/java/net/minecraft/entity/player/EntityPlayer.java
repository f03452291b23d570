// Stand-in of Minecraft 1.12.2 (not the game's code): a player, with the advancements granted to it.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
	private final String name;
	public final List<String> advancements = new ArrayList<>();

	public EntityPlayer(World world, String name) {
		super(world, 0.6F, 1.8F);
		this.name = name;
	}

	@Override
	public float getEyeHeight() {
		return 1.62F;
	}

	@Override
	public String func_70005_c_() {
		return name;
	}
}
