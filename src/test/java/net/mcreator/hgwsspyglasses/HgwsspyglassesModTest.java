/*
 * Loads the compiled mod classes on each side through the test loader and checks the state that
 * loading leaves behind. On the client it checks, for every spyglass, that the item in the
 * registry is the same object as the one in the item class, along with its tab, stack size and
 * inventory model. It also checks sound registration, the OBJ loader domain and that no resource
 * was looked up without being found. On the server it checks that the server proxy is in place and
 * that model setup was skipped.
 */
package net.mcreator.hgwsspyglasses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Collections;

import net.mcreator.hgwsspyglasses.item.ItemSpyglass;
import net.mcreator.hgwsspyglasses.item.ItemSpyglassgreen;
import net.mcreator.hgwsspyglasses.item.ItemSpyglasspurple;
import net.mcreator.hgwsspyglasses.item.ItemSpyglassred;
import net.mcreator.hgwsspyglasses.item.ItemSpyglassyellow;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.obj.OBJLoader;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.jupiter.api.Test;

class HgwsspyglassesModTest {
	/**
	 * The build's output directory, so the tests run against the compiled mod classes.
	 */
	static final File MOD = new File("target/classes");

	@Test
	void clientLoadRegistersTheItemsSoundsAndModels() throws Exception {
		Loader.load(Side.CLIENT, MOD);

		assertTrue(HgwsspyglassesMod.proxy instanceof ClientProxyHgwsspyglassesMod);
		String[] names = {"spyglass", "spyglassyellow", "spyglassred", "spyglassgreen", "spyglasspurple"};
		Item[] items = {ItemSpyglass.item, ItemSpyglassyellow.item, ItemSpyglassred.item, ItemSpyglassgreen.item, ItemSpyglasspurple.item};
		// Index i pairs names[i] with items[i], so the two arrays must list the spyglasses in the
		// same order.
		for (int i = 0; i < names.length; i++) {
			ResourceLocation name = new ResourceLocation("hgwsspyglasses", names[i]);
			assertNotNull(items[i], names[i]);
			// assertSame requires the registry to return the very object held in the item class's
			// static field, not an equal copy.
			assertSame(items[i], Item.REGISTRY.func_82594_a(name));
			assertSame(CreativeTabs.field_78040_i, items[i].getCreativeTab());
			// Each spyglass stacks to at most 1.
			assertEquals(1, items[i].getItemStackLimit());
			// For the plain spyglass this expects "hgwsspyglasses:spyglass#inventory", the name
			// followed by the inventory variant.
			assertEquals(name + "#inventory", String.valueOf(ModelLoader.models.get(items[i])));
		}
		// Exactly five keys: the mod registers these five items and nothing else.
		assertEquals(5, Item.REGISTRY.getKeys().size());
		assertNotNull(SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("hgwsspyglasses:use")));
		assertNotNull(SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("hgwsspyglasses:stop")));
		assertEquals(Collections.singleton("hgwsspyglasses"), OBJLoader.INSTANCE.domains);
		// The message is shown only if the assertion fails and names what the set holds.
		assertEquals(Collections.emptySet(), Loader.missing, "resources the mod does not ship");
	}

	@Test
	void serverLoadSetsTheServerProxyAndTouchesNoModels() throws Exception {
		Loader.load(Side.SERVER, MOD);

		assertTrue(HgwsspyglassesMod.proxy instanceof ServerProxyHgwsspyglassesMod);
		assertNotNull(ItemSpyglasspurple.item);
		// Model registration is client-only, so loading on the server leaves the model map and the
		// OBJ domains empty.
		assertTrue(ModelLoader.models.isEmpty());
		assertTrue(OBJLoader.INSTANCE.domains.isEmpty());
	}
}
