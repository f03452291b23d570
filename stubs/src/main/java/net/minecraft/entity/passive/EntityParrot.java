// Stand-in of Minecraft 1.12.2 (not the game's code): a parrot, with its size.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityParrot extends EntityLivingBase {
	public EntityParrot(World world) {
		super(world, 0.5F, 0.9F);
	}
}
