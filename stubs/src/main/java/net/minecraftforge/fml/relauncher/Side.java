// Stand-in of Forge for Minecraft 1.12.2 (not Forge's code): the physical side.
package net.minecraftforge.fml.relauncher;

public enum Side {
	CLIENT, SERVER
}
