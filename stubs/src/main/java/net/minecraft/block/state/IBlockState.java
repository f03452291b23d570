// Stand-in of Minecraft 1.12.2 (not the game's code): a block state; the mod only passes it on.
package net.minecraft.block.state;

public interface IBlockState {
}
