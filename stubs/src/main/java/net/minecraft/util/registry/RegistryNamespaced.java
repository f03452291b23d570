// Stand-in of Minecraft 1.12.2 (not the game's code): a registry of values by name.
package net.minecraft.util.registry;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RegistryNamespaced<K, V> {
	private final Map<K, V> values = new LinkedHashMap<>();

	public V func_82594_a(K name) {
		return values.get(name);
	}

	public void putObject(K name, V value) {
		values.put(name, value);
	}

	public Set<K> getKeys() {
		return values.keySet();
	}
}
