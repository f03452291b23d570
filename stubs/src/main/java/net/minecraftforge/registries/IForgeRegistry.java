// Stand-in of Forge for Minecraft 1.12.2 (not Forge's code): the registry a registry event hands out.
package net.minecraftforge.registries;

public interface IForgeRegistry<V> {
	void register(V value);
}
