// Stand-in of Forge for Minecraft 1.12.2 (not Forge's code): the init lifecycle event.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
