/*
 * Plays spyglass use against creatures placed in a client and server Scene. It checks the server
 * player's advancement list, the sounds recorded in the server world, enderman targeting, tooltips
 * and the model property. place sets a creature's distance and the height the players aim at, and
 * spot holds a spyglass, right-clicks and runs two ticks. The cases vary the spyglass colour, the
 * creature type, the part of the creature aimed at, obstacles and distance, and check which
 * advancement, if any, is granted.
 */
package net.mcreator.hgwsspyglasses.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.mcreator.hgwsspyglasses.event.GuiOverlayHandler;
import net.minecraft.client.main.Scene;
import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.passive.EntityParrot;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

// Each test runs on a thread of its own, so it starts with a fresh overlay state.
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class ItemSpyglassTest {
	/**
	 * Some tests replace it inside a loop, so each spyglass gets a new world with no earlier
	 * sounds, entities or grants.
	 */
	private Scene scene;

	@BeforeEach
	void load() throws Exception {
		Loader.load(Side.CLIENT, new File("target/classes"));
		scene = new Scene();
	}

	/**
	 * Two ticks are needed: the first test shows that nothing is granted after the first tick and
	 * that the grant arrives on the second.
	 */
	private void spot(Item spyglass) throws InterruptedException {
		scene.hold(spyglass);
		scene.rightClick();
		scene.tick();
		scene.tick();
	}

	@Test
	void useAtAParrotPlaysBothSoundsAndGrantsAfterTheFirstTick() throws Exception {
		scene.hold(ItemSpyglass.item);
		// The parrot stands 20 blocks ahead, and both players aim at 0.85 of its height.
		scene.place(new EntityParrot(scene.server.world), 20, 0.85);

		// One result per player, client first; both must be SUCCESS.
		for (ActionResult<ItemStack> result : scene.rightClick()) assertEquals(EnumActionResult.SUCCESS, result.getType());
		assertTrue(scene.clientPlayer.func_184587_cr() && scene.serverPlayer.func_184587_cr());
		// Only the server world records sounds: one use sound in the PLAYERS category at the
		// player's position, 0,64,0.
		assertEquals(Arrays.asList("hgwsspyglasses:use PLAYERS at 0.0,64.0,0.0"), scene.server.world.sounds);
		scene.tick();
		// After one tick the use has started but nothing has been granted yet.
		assertEquals(Collections.emptyList(), scene.serverPlayer.advancements);
		assertEquals(GuiOverlayHandler.State.OPENING, GuiOverlayHandler.getPlayerState().overlayState);
		ItemStack stack = scene.serverPlayer.func_184607_cu();
		// Writes triggered=false into the stack's tag; the next tick must still grant, so a false
		// value does not block a grant.
		stack.func_77978_p().func_74757_a("triggered", false);
		scene.tick();
		// Only the server player's list is checked; the plain spyglass grants spyglassp for a
		// parrot.
		assertEquals(Arrays.asList("hgwsspyglasses:spyglassp"), scene.serverPlayer.advancements);

		scene.release();
		// The stop sound is the second entry, after the use sound.
		assertEquals("hgwsspyglasses:stop PLAYERS at 0.0,64.0,0.0", scene.server.world.sounds.get(1));
		// Release removes the triggered key entirely instead of leaving it set to false.
		assertFalse(stack.func_77978_p().hasKey("triggered"));
		assertEquals(GuiOverlayHandler.State.CLOSED, GuiOverlayHandler.getPlayerState().overlayState);
	}

	@Test
	void theYellowSpyglassGrantsFryolkForAParrot() throws Exception {
		// The same creature at 30 blocks gives fryolk with the yellow spyglass, where the plain
		// one gives spyglassp.
		scene.place(new EntityParrot(scene.server.world), 30, 0.85);
		spot(ItemSpyglassyellow.item);
		assertEquals(Arrays.asList("hgwsspyglasses:fryolk"), scene.serverPlayer.advancements);
	}

	@Test
	void theDragonIsSpottedThroughItsParts() throws Exception {
		// Aiming at 0.85 of the dragon's height from 40 blocks must still count as spotting the
		// dragon, and grants spyglassd.
		scene.place(new EntityDragon(scene.server.world), 40, 0.85);
		spot(ItemSpyglassgreen.item);
		assertEquals(Arrays.asList("hgwsspyglasses:spyglassd"), scene.serverPlayer.advancements);
	}

	@Test
	void anEndermanTurnsOnThePlayerOnlyWhenSeenInTheHead() throws Exception {
		// At 0.4 of its height the aim is at the body: no attack target is set, and the only sound
		// is the use sound.
		EntityEnderman body = scene.place(new EntityEnderman(scene.server.world), 10, 0.4);
		spot(ItemSpyglassred.item);
		assertNull(body.getAttackTarget());
		assertEquals(1, scene.server.world.sounds.size());

		// A new Scene, so the body-shot enderman and its sounds are gone.
		scene = new Scene();
		EntityEnderman head = scene.place(new EntityEnderman(scene.server.world), 10, 0.85);
		spot(ItemSpyglassred.item);
		// Aimed at 0.85 of its height, the enderman targets the server player and plays its stare
		// sound, and no advancement is granted.
		assertSame(scene.serverPlayer, head.getAttackTarget());
		assertEquals("minecraft:entity.endermen.stare HOSTILE at 0.0,64.0,10.0", scene.server.world.sounds.get(1));
		assertEquals(Collections.emptyList(), scene.serverPlayer.advancements);
	}

	@Test
	void eachSpyglassTurnsTheEndermanOnOnceAUse() throws Exception {
		for (Item spyglass : spyglasses()) {
			scene = new Scene();
			scene.place(new EntityEnderman(scene.server.world), 10, 0.85);
			scene.hold(spyglass);
			// Two uses of four ticks each, released in between; exactly two stare sounds means one
			// per use, not one per tick.
			for (int use = 0; use < 2; use++) {
				scene.rightClick();
				for (int tick = 0; tick < 4; tick++) scene.tick();
				scene.release();
			}
			assertEquals(2, scene.server.world.sounds.stream().filter(sound -> sound.startsWith("minecraft:entity.endermen.stare")).count(), spyglass.getRegistryName().toString());
		}
	}

	@Test
	void noSpyglassSeesThroughAWall() throws Exception {
		for (Item spyglass : spyglasses()) {
			scene = new Scene();
			scene.place(new EntityParrot(scene.server.world), 20, 0.85);
			// The block at 0,65,10 lies halfway to the parrot at z = 20, one block above the
			// players' feet at y = 64.
			scene.server.world.blocks.add(new BlockPos(0, 65, 10));
			spot(spyglass);
			assertEquals(Collections.emptyList(), scene.serverPlayer.advancements, spyglass.getRegistryName().toString());
		}
	}

	private static Item[] spyglasses() {
		return new Item[] {ItemSpyglass.item, ItemSpyglassyellow.item, ItemSpyglassred.item, ItemSpyglassgreen.item, ItemSpyglasspurple.item};
	}

	@Test
	void nothingCountsBeyondAHundredBlocks() throws Exception {
		// At 120 blocks the parrot is beyond the hundred-block reach in the test's name, so
		// nothing is granted.
		scene.place(new EntityParrot(scene.server.world), 120, 0.85);
		spot(ItemSpyglass.item);
		assertEquals(Collections.emptyList(), scene.serverPlayer.advancements);
	}

	@Test
	void tooltipsAndTheModelProperty() {
		// Each of the three coloured spyglasses adds exactly one tooltip line, even with a null
		// world and a null flag.
		for (Item item : new Item[] {ItemSpyglassred.item, ItemSpyglassyellow.item, ItemSpyglasspurple.item}) {
			List<String> tooltip = new ArrayList<>();
			item.func_77624_a(new ItemStack(item), null, tooltip, null);
			assertEquals(1, tooltip.size(), item.getRegistryName().toString());
		}

		ResourceLocation property = new ResourceLocation("model");
		IItemPropertyGetter model = ItemSpyglass.item.getPropertyGetter(property);
		EntityPlayer player = scene.serverPlayer;
		ItemStack stack = new ItemStack(ItemSpyglass.item);
		// A stack with no world and no entity gives 1.
		assertEquals(1, model.func_185085_a(stack, null, null));
		// With a world and a player who is not using the stack it gives 0; once the player is
		// using it, it gives 2.
		assertEquals(0, model.func_185085_a(stack, player.field_70170_p, player));
		player.setHeldItem(EnumHand.MAIN_HAND, stack);
		player.func_184598_c(EnumHand.MAIN_HAND);
		assertEquals(2, model.func_185085_a(stack, player.field_70170_p, player));
		// A null world gives 1 even while the player is using the stack.
		assertEquals(1, model.func_185085_a(stack, null, player));
		// The red spyglass's getter gives 0 for an unused stack.
		assertEquals(0, ItemSpyglassred.item.getPropertyGetter(property).func_185085_a(new ItemStack(ItemSpyglassred.item), player.field_70170_p, player));
	}
}
