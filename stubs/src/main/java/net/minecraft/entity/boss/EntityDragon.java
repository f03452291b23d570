// Stand-in of Minecraft 1.12.2 (not the game's code): the ender dragon, hit only through its body and head parts.
package net.minecraft.entity.boss;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityMultiPart;
import net.minecraft.entity.MultiPartEntityPart;
import net.minecraft.world.World;

public class EntityDragon extends EntityLivingBase implements IEntityMultiPart {
	public final MultiPartEntityPart body, head;

	public EntityDragon(World world) {
		super(world, 8.0F, 8.0F);
		body = new MultiPartEntityPart(this, 8.0F, 4.0F);
		head = new MultiPartEntityPart(this, 4.0F, 4.0F);
	}

	@Override
	public World getWorld() {
		return field_70170_p;
	}

	@Override
	public boolean func_70067_L() {
		return false;
	}

	@Override
	public void setPosition(double x, double y, double z) {
		super.setPosition(x, y, z);
		body.setPosition(x, y, z);
		head.setPosition(x, y + 4.0, z);
	}
}
