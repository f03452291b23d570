// Stand-in of Minecraft 1.12.2 (not the game's code): whoever runs a command.
package net.minecraft.command;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public interface ICommandSender {
	String func_70005_c_();

	boolean func_70003_b(int permLevel, String commandName);

	World func_130014_f_();

	BlockPos func_180425_c();

	MinecraftServer func_184102_h();

	void func_145747_a(ITextComponent component);

	boolean func_174792_t_();
}
