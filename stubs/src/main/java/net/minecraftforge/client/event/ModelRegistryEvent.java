// Stand-in of Forge for Minecraft 1.12.2 (not Forge's code): the client event for binding item models.
package net.minecraftforge.client.event;

public class ModelRegistryEvent {
}
