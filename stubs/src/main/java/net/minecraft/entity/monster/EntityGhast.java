// Stand-in of Minecraft 1.12.2 (not the game's code): a ghast, with its size.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityGhast extends EntityLivingBase {
	public EntityGhast(World world) {
		super(world, 4.0F, 4.0F);
	}
}
