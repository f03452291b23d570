// Stand-in of Minecraft 1.12.2 (not the game's code): position, size, box, eyes, look and world.
package net.minecraft.entity;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public abstract class Entity {
	public World field_70170_p;
	public double field_70165_t, field_70163_u, field_70161_v;
	/** Yaw and pitch in degrees: yaw 0 looks south (+z), a positive pitch looks down. */
	public float rotationYaw, rotationPitch;
	public final float width, height;

	public Entity(World world, float width, float height) {
		this.field_70170_p = world;
		this.width = width;
		this.height = height;
	}

	public void setPosition(double x, double y, double z) {
		field_70165_t = x;
		field_70163_u = y;
		field_70161_v = z;
	}

	public AxisAlignedBB func_174813_aQ() {
		double half = width / 2.0;
		return new AxisAlignedBB(field_70165_t - half, field_70163_u, field_70161_v - half, field_70165_t + half, field_70163_u + height, field_70161_v + half);
	}

	public float getEyeHeight() {
		return height * 0.85F;
	}

	/**
	 * partialTicks is ignored in this stub, unlike the game, which interpolates from the previous
	 * tick's position when it is below 1.
	 */
	public Vec3d func_174824_e(float partialTicks) {
		return new Vec3d(field_70165_t, field_70163_u + getEyeHeight(), field_70161_v);
	}

	/**
	 * partialTicks is ignored here too, unlike the game, which interpolates between the previous
	 * and current rotation when it is below 1.
	 */
	public Vec3d func_70676_i(float partialTicks) {
		double yaw = Math.toRadians(rotationYaw), pitch = Math.toRadians(rotationPitch);
		return new Vec3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	public boolean func_70067_L() {
		return false;
	}

	public String func_70005_c_() {
		return getClass().getSimpleName().replaceFirst("^Entity", "");
	}

	public MinecraftServer func_184102_h() {
		return field_70170_p.server;
	}

	public BlockPos func_180425_c() {
		return new BlockPos(field_70165_t, field_70163_u, field_70161_v);
	}
}
