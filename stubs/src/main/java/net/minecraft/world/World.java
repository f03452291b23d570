// Stand-in of Minecraft 1.12.2 (not the game's code): a world with entities and, where a test sets them, solid full
// blocks, recording the sounds played in it.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

public class World {
	/** The server that runs this world; null on a client world. */
	public final MinecraftServer server;
	public final boolean field_72995_K;
	public final List<Entity> loadedEntityList = new ArrayList<>();
	public final List<String> sounds = new ArrayList<>();
	/** Solid full blocks; none unless a test places them. */
	public final List<BlockPos> blocks = new ArrayList<>();

	public World(MinecraftServer server) {
		this.server = server;
		this.field_72995_K = server == null;
	}

	/** Adds the entity, and a dragon's parts beside it. */
	public void spawnEntity(Entity entity) {
		loadedEntityList.add(entity);
		if (entity instanceof EntityDragon) {
			loadedEntityList.add(((EntityDragon) entity).body);
			loadedEntityList.add(((EntityDragon) entity).head);
		}
	}

	public List<Entity> func_72839_b(Entity except, AxisAlignedBB box) {
		List<Entity> found = new ArrayList<>();
		for (Entity entity : loadedEntityList)
			if (entity != except && entity.func_174813_aQ().intersects(box)) found.add(entity);
		return found;
	}

	/** The first block that the segment meets, as a BLOCK result with its hit point; null when it meets none. */
	public RayTraceResult func_147447_a(Vec3d start, Vec3d end, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
		RayTraceResult nearest = null;
		for (BlockPos pos : blocks) {
			RayTraceResult hit = new AxisAlignedBB(pos.x, pos.y, pos.z, pos.x + 1, pos.y + 1, pos.z + 1).func_72327_a(start, end);
			if (hit != null && (nearest == null || start.func_72436_e(hit.field_72307_f) < start.func_72436_e(nearest.field_72307_f))) nearest = hit;
		}
		return nearest;
	}

	public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
		sounds.add(sound + " " + category + " at " + x + "," + y + "," + z);
	}
}
