// Stand-in of Minecraft 1.12.2 (not the game's code): the vanilla sound the mod plays.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents {
	public static final SoundEvent field_187533_aW = new SoundEvent(new ResourceLocation("entity.endermen.stare"));
}
