// Stand-in of Minecraft 1.12.2 (not the game's code): an enderman and the one it attacks.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityEnderman extends EntityLivingBase {
	private EntityLivingBase attackTarget;

	public EntityEnderman(World world) {
		super(world, 0.6F, 2.9F);
	}

	public void func_70624_b(EntityLivingBase target) {
		attackTarget = target;
	}

	public EntityLivingBase getAttackTarget() {
		return attackTarget;
	}
}
