/*
 * Entry point of the Forge mod. It forwards each FML lifecycle event to the sided proxy, and
 * during preInit it fills the element holder. It also subscribes itself to the event bus so that
 * it can answer registry events with the holder's item suppliers and sound events, and model
 * events with each element's hook. The registry handlers only hear events posted after that
 * subscription, and they register whatever the holder contains at the moment each event arrives.
 */
package net.mcreator.hgwsspyglasses;

import net.minecraft.item.Item;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The mod. It hands the lifecycle events to the elements and the proxy, and registers the
 * elements' items, sounds and models.
 */
@Mod(modid = HgwsspyglassesMod.MODID)
public class HgwsspyglassesMod {
	public static final String MODID = "hgwsspyglasses";
	/**
	 * FML fills this field with an instance of the client class on the physical client and of the
	 * server class on a dedicated server; both classes must implement the proxy interface.
	 */
	@SidedProxy(clientSide = "net.mcreator.hgwsspyglasses.ClientProxyHgwsspyglassesMod", serverSide = "net.mcreator.hgwsspyglasses.ServerProxyHgwsspyglassesMod")
	public static IProxyHgwsspyglassesMod proxy;
	/**
	 * Built together with the mod instance, so the holder's sound events already exist before any
	 * event handler runs.
	 */
	public final ElementsHgwsspyglassesMod elements = new ElementsHgwsspyglassesMod();

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) throws ReflectiveOperationException {
		// Subscribes this instance's non-static SubscribeEvent methods; registry events posted
		// before this call would not reach them.
		MinecraftForge.EVENT_BUS.register(this);
		// The elements are built and initialised before the proxy's preInit, so the proxy already
		// sees the complete element list.
		elements.preInit(event);
		proxy.preInit(event);
	}

	@Mod.EventHandler
	public void init(FMLInitializationEvent event) {
		proxy.init(event);
	}

	@Mod.EventHandler
	public void postInit(FMLPostInitializationEvent event) {
		proxy.postInit(event);
	}

	@Mod.EventHandler
	public void serverLoad(FMLServerStartingEvent event) {
		proxy.serverLoad(event);
	}

	@SubscribeEvent
	public void registerItems(RegistryEvent.Register<Item> event) {
		// Each supplier's get runs only now, at registration, and whatever Item it returns is what
		// the registry stores.
		elements.items.forEach(item -> event.getRegistry().register(item.get()));
	}

	@SubscribeEvent
	public void registerSounds(RegistryEvent.Register<SoundEvent> event) {
		// The sound events already carry registry names from the holder's constructor, so they can
		// be registered directly.
		elements.sounds.forEach(event.getRegistry()::register);
	}

	/**
	 * Client-only, so a dedicated server never calls model hooks; the elements are visited in
	 * their sortid order.
	 */
	@SideOnly(Side.CLIENT)
	@SubscribeEvent
	public void registerModels(ModelRegistryEvent event) {
		elements.elements.forEach(element -> element.registerModels(event));
	}
}
