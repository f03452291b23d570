// Stand-in of Forge for Minecraft 1.12.2 (not Forge's code): loads a mod from its jar or classes folder on one
// side, the way Forge does, and looks up the resources that the game asks the mod for.
package net.minecraftforge.fml.common;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.obj.OBJLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

public class Loader {
	/** The mod id that a registry name without a colon takes. */
	public static String activeModId;
	/** The resources that the game asked the mod for and did not find, each reported once. */
	public static final Set<String> missing = new LinkedHashSet<>();
	private static ClassLoader classLoader = Loader.class.getClassLoader();

	/** Loads the mod on the given side, after forgetting any mod loaded before, and returns its instance. */
	public static Object load(Side side, File mod) throws Exception {
		MinecraftForge.EVENT_BUS.clear();
		Item.REGISTRY.getKeys().clear();
		SoundEvent.field_187505_a.getKeys().clear();
		ModelLoader.models.clear();
		OBJLoader.INSTANCE.domains.clear();
		missing.clear();
		classLoader = new URLClassLoader(new URL[] {mod.toURI().toURL()}, Loader.class.getClassLoader());

		ASMDataTable table = new ASMDataTable();
		Class<?> modClass = null;
		for (String name : classNames(mod)) {
			Class<?> type = Class.forName(name, false, classLoader);
			record(table, type, name, name);
			// Only class and field annotations go into the table here, unlike Forge's scan, which
			// also records annotations on methods.
			for (Field field : type.getDeclaredFields()) record(table, field, name, field.getName());
			if (type.isAnnotationPresent(Mod.class)) modClass = type;
		}
		if (modClass == null) throw new IllegalArgumentException("no @Mod class in " + mod);
		activeModId = modClass.getAnnotation(Mod.class).modid();
		// Fields marked @Mod.Instance are left unset in this stub, unlike Forge, which puts the
		// mod object into them.
		Object instance = modClass.newInstance();
		for (Field field : modClass.getDeclaredFields()) {
			SidedProxy proxy = field.getAnnotation(SidedProxy.class);
			if (proxy != null) field.set(null, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide(), true, classLoader).newInstance());
		}
		for (ASMDataTable.ASMData data : table.getAll(Mod.EventBusSubscriber.class.getName())) {
			Class<?> subscriber = Class.forName(data.getClassName(), true, classLoader);
			if (Arrays.asList(subscriber.getAnnotation(Mod.EventBusSubscriber.class).value()).contains(side)) MinecraftForge.EVENT_BUS.register(subscriber);
		}

		lifecycle(instance, new FMLPreInitializationEvent(table));
		MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Item.class, item -> Item.REGISTRY.putObject(item.getRegistryName(), item)));
		MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(SoundEvent.class, sound -> SoundEvent.field_187505_a.putObject(sound.getRegistryName(), sound)));
		// Each holder is looked up in the item registry only, so a holder of another type, such as
		// a sound, gets null here, while Forge fills it from the registry of the field's type.
		for (ASMDataTable.ASMData data : table.getAll(GameRegistry.ObjectHolder.class.getName())) {
			Field field = Class.forName(data.getClassName(), true, classLoader).getDeclaredField(data.getObjectName());
			setStaticFinal(field, Item.REGISTRY.func_82594_a(new ResourceLocation(field.getAnnotation(GameRegistry.ObjectHolder.class).value())));
		}
		if (side == Side.CLIENT) MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
		lifecycle(instance, new FMLInitializationEvent());
		lifecycle(instance, new FMLPostInitializationEvent());
		// Server starting is posted during loading on both sides in this stub, unlike Forge, which
		// posts it only when a server starts after the mod has loaded.
		lifecycle(instance, new FMLServerStartingEvent());
		return instance;
	}

	/** Whether the loaded mod ships the resource at this path; a missing one is reported. */
	public static boolean find(String path) {
		if (classLoader.getResource(path) != null) return true;
		if (missing.add(path)) System.out.println("[stand-in] missing resource: " + path);
		return false;
	}

	private static void record(ASMDataTable table, AnnotatedElement element, String className, String objectName) {
		for (Annotation annotation : element.getDeclaredAnnotations()) table.addASMData(annotation.annotationType().getName(), className, objectName);
	}

	private static List<String> classNames(File mod) throws IOException {
		List<String> paths = new ArrayList<>();
		if (mod.isDirectory()) {
			try (Stream<Path> files = Files.walk(mod.toPath())) {
				files.forEach(file -> paths.add(mod.toPath().relativize(file).toString().replace(File.separatorChar, '/')));
			}
		} else {
			try (JarFile jar = new JarFile(mod)) {
				jar.stream().forEach(entry -> paths.add(entry.getName()));
			}
		}
		List<String> names = new ArrayList<>();
		for (String path : paths)
			if (path.endsWith(".class")) names.add(path.substring(0, path.length() - 6).replace('/', '.'));
		return names;
	}

	private static void lifecycle(Object instance, Object event) throws Exception {
		for (Method method : instance.getClass().getMethods())
			if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(instance, event);
	}

	/** ObjectHolder fields are static final, as in the game, so they are written through sun.misc.Unsafe. */
	private static void setStaticFinal(Field field, Object value) throws Exception {
		Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
		Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		Object unsafe = theUnsafe.get(null);
		Object base = unsafeClass.getMethod("staticFieldBase", Field.class).invoke(unsafe, field);
		long offset = (Long) unsafeClass.getMethod("staticFieldOffset", Field.class).invoke(unsafe, field);
		unsafeClass.getMethod("putObject", Object.class, long.class, Object.class).invoke(unsafe, base, offset, value);
	}
}
