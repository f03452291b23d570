// Stand-in of Minecraft 1.12.2 (not the game's code): an entity made of parts.
package net.minecraft.entity;

import net.minecraft.world.World;

public interface IEntityMultiPart {
	World getWorld();
}
