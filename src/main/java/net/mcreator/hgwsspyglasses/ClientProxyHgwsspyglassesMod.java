/*
 * Client-side proxy: of the four lifecycle hooks only pre-initialization does any work. It
 * registers the hgwsspyglasses domain with Forge's OBJ model loader, and the other hooks are
 * empty.
 */
package net.mcreator.hgwsspyglasses;

import net.minecraftforge.client.model.obj.OBJLoader;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

public class ClientProxyHgwsspyglassesMod implements IProxyHgwsspyglassesMod {

	@Override
	public void init(FMLInitializationEvent event) {
	}

	@Override
	public void preInit(FMLPreInitializationEvent event) {
		// This runs in pre-initialization, so the domain is registered before any models are
		// loaded.
		OBJLoader.INSTANCE.addDomain("hgwsspyglasses");
	}

	@Override
	public void postInit(FMLPostInitializationEvent event) {
	}

	@Override
	public void serverLoad(FMLServerStartingEvent event) {
	}
}
