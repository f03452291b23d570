/*
 * Collects the mod's parts at start-up and keeps them for the mod class to register. The
 * constructor builds the two sound events, so they exist before any lifecycle event. preInit finds
 * every class carrying the Tag annotation through the loader's annotation table, builds each with
 * this holder, sorts them and then calls each one's initElements hook. The items, sounds and
 * elements lists are public and mutable, and the mod class reads them later when registry and
 * model events arrive.
 */
package net.mcreator.hgwsspyglasses;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Holds the mod's elements, the items they add and the sounds the items play.
 */
public class ElementsHgwsspyglassesMod {
	public final List<ModElement> elements = new ArrayList<>();
	public final List<Supplier<Item>> items = new ArrayList<>();
	public final List<SoundEvent> sounds = new ArrayList<>();

	public ElementsHgwsspyglassesMod() {
		// Each name becomes a location such as hgwsspyglasses:use; that location is both the
		// event's sound id and its registry name, and a Forge registry refuses entries that have
		// no registry name.
		for (String sound : new String[] {"use", "stop"}) {
			ResourceLocation name = new ResourceLocation("hgwsspyglasses", sound);
			sounds.add(new SoundEvent(name).setRegistryName(name));
		}
	}

	// Creates every class tagged as an element, in sort id order, and lets each add its items.
	public void preInit(FMLPreInitializationEvent event) throws ReflectiveOperationException {
		for (ASMDataTable.ASMData data : event.getAsmData().getAll(ModElement.Tag.class.getName())) {
			// Each tagged class needs a public constructor taking exactly this holder type;
			// without one, getConstructor throws NoSuchMethodException, which preInit passes on to
			// its caller.
			elements.add((ModElement) Class.forName(data.getClassName()).getConstructor(ElementsHgwsspyglassesMod.class).newInstance(this));
		}
		// List.sort is stable, so elements with equal sortid keep the order the annotation table
		// gave: ids 3, 1, 1 become 1, 1, 3.
		elements.sort(Comparator.comparingInt(element -> element.sortid));
		// The hooks run only after every element is built and sorted, so a hook can rely on the
		// whole list being present.
		elements.forEach(ModElement::initElements);
	}

	public static class ModElement {
		@Retention(RetentionPolicy.RUNTIME)
		public @interface Tag {
		}

		protected final ElementsHgwsspyglassesMod elements;
		protected final int sortid;

		public ModElement(ElementsHgwsspyglassesMod elements, int sortid) {
			this.elements = elements;
			this.sortid = sortid;
		}

		/**
		 * Empty by default; an element overrides it to do its setup during preInit.
		 */
		public void initElements() {
		}

		/**
		 * Empty by default and client-only, so an element that has no models needs no override.
		 */
		@SideOnly(Side.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
		}
	}
}
