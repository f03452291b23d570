// Stand-in of Forge for Minecraft 1.12.2 (not Forge's code): the annotations that mark a mod and its handlers.
package net.minecraftforge.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.minecraftforge.fml.relauncher.Side;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
	String modid();

	/** A method that receives an FML lifecycle event. */
	@Retention(RetentionPolicy.RUNTIME)
	@interface EventHandler {
	}

	/** A class whose static @SubscribeEvent methods are registered on the event bus on the given sides. */
	@Retention(RetentionPolicy.RUNTIME)
	@interface EventBusSubscriber {
		String modid() default "";

		Side[] value() default {Side.CLIENT, Side.SERVER};
	}
}
