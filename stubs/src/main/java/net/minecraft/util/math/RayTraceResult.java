// Stand-in of Minecraft 1.12.2 (not the game's code): what a ray hit, and where.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;

public class RayTraceResult {
	public enum Type {
		MISS, BLOCK, ENTITY
	}

	public Type field_72313_a = Type.BLOCK;
	public Entity field_72308_g;
	public Vec3d field_72307_f;

	public RayTraceResult(Vec3d hitVec) {
		field_72307_f = hitVec;
	}
}
