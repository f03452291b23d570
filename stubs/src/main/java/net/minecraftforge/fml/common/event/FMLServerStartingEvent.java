// Stand-in of Forge for Minecraft 1.12.2 (not Forge's code): the server starting lifecycle event.
package net.minecraftforge.fml.common.event;

public class FMLServerStartingEvent {
}
