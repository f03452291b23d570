/*
 * Drives the spyglass overlay through Scene ticks on the client and checks the overlay state, the
 * fov and mouse sensitivity settings, the last texture bound and the draw records. load reloads
 * the mod and builds a new Scene before each test. use and ticks move the game forward, and state
 * and lastLens read the results back. The cases cover opening and closing the overlay, changing
 * the field_74320_O setting, switching to another spyglass, the lens of each colour, and a frame
 * of a different overlay element.
 */
package net.mcreator.hgwsspyglasses.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Collections;
import java.util.List;

import net.mcreator.hgwsspyglasses.item.ItemSpyglass;
import net.mcreator.hgwsspyglasses.item.ItemSpyglassgreen;
import net.mcreator.hgwsspyglasses.item.ItemSpyglasspurple;
import net.mcreator.hgwsspyglasses.item.ItemSpyglassred;
import net.mcreator.hgwsspyglasses.item.ItemSpyglassyellow;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.main.Scene;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

// Each test runs on a thread of its own, so it starts with a fresh overlay state.
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class GuiOverlayHandlerTest {
	/**
	 * Replaced before each test, so draw and bind records from earlier tests do not carry over.
	 */
	private Scene scene;
	private GameSettings settings;

	@BeforeEach
	void load() throws Exception {
		Loader.load(Side.CLIENT, new File("target/classes"));
		scene = new Scene();
		// The same settings object the handler changes; the tests read it after ticks.
		settings = scene.client.field_71474_y;
	}

	/**
	 * hold resets the active hand before the right-click, so each call starts a fresh use rather
	 * than continuing the previous one.
	 */
	private void use(Item spyglass, int ticks) throws InterruptedException {
		scene.hold(spyglass);
		scene.rightClick();
		ticks(ticks);
	}

	/**
	 * Each scene tick sleeps until 50 ms have passed, so real time advances as in the game:
	 * ticks(12) takes at least about 600 ms.
	 */
	private void ticks(int count) throws InterruptedException {
		for (int i = 0; i < count; i++) scene.tick();
	}

	private GuiOverlayHandler.State state() {
		return GuiOverlayHandler.getPlayerState().overlayState;
	}

	private ResourceLocation lastLens() {
		// Precondition: at least one texture has been bound; with an empty list, bound.get(-1)
		// throws IndexOutOfBoundsException.
		List<ResourceLocation> bound = scene.client.func_110434_K().bound;
		return bound.get(bound.size() - 1);
	}

	private static ResourceLocation lens(String colour) {
		// lens("red") gives textures/gui/spyglassred_overlay.png, and lens("") gives
		// textures/gui/spyglass_overlay.png for the plain spyglass.
		return new ResourceLocation("hgwsspyglasses", "textures/gui/spyglass" + colour + "_overlay.png");
	}

	@Test
	void theOverlayZoomsToATenthAndRecoversOnRelease() throws Exception {
		use(ItemSpyglassred.item, 12);
		assertEquals(GuiOverlayHandler.State.OPENED, state());
		// A tenth of the defaults: fov 70 × 0.1 = 7.0, and sensitivity 0.5 × 0.1 = 0.05.
		assertEquals(7.0F, settings.field_74334_X, 0.01F);
		assertEquals(0.05F, settings.field_74341_c, 1e-6F);
		assertEquals(lens("red"), lastLens());
		// The last five records are the latest frame: four rectangles in colour ff000000, then the
		// lens texture.
		List<String> frame = Gui.drawn.subList(Gui.drawn.size() - 5, Gui.drawn.size());
		for (int i = 0; i < 4; i++) assertTrue(frame.get(i).startsWith("rect ") && frame.get(i).endsWith("colour ff000000"), frame.get(i));
		assertTrue(frame.get(4).startsWith("texture " + lens("red")), frame.get(4));

		scene.release();
		// Sensitivity returns to 0.5 at release, before any tick, while fov comes back only over
		// the following ticks.
		assertEquals(0.5F, settings.field_74341_c);
		ticks(12);
		assertEquals(GuiOverlayHandler.State.CLOSED, state());
		assertEquals(70.0F, settings.field_74334_X, 1e-4F);
		assertEquals(0.5F, settings.field_74341_c);
	}

	@Test
	void thirdPersonClosesTheOverlayAndFirstPersonReopensIt() throws Exception {
		use(ItemSpyglass.item, 2);
		// After two ticks of use, setting field_74320_O to 1 closes the overlay within one tick
		// and restores sensitivity even though the item is still in use.
		settings.field_74320_O = 1;
		ticks(1);
		assertEquals(GuiOverlayHandler.State.CLOSED, state());
		assertEquals(0.5F, settings.field_74341_c);

		// Setting it back to 0 while the use continues restarts the opening, and sensitivity drops
		// to 0.05 again.
		settings.field_74320_O = 0;
		ticks(1);
		assertEquals(GuiOverlayHandler.State.OPENING, state());
		assertEquals(0.05F, settings.field_74341_c, 1e-6F);
	}

	@Test
	void switchingSpyglassRestartsTheOpeningWithTheNewLens() throws Exception {
		use(ItemSpyglassred.item, 12);
		assertEquals(GuiOverlayHandler.State.OPENED, state());

		// A hotbar switch from a fully opened red spyglass goes back to OPENING within one tick
		// and binds the green lens.
		use(ItemSpyglassgreen.item, 1);
		assertEquals(GuiOverlayHandler.State.OPENING, state());
		assertEquals(lens("green"), lastLens());
	}

	@Test
	void eachColourBindsItsOwnLens() throws Exception {
		// The empty string stands for the plain spyglass; releasing after each use means every
		// colour starts a new use.
		String[] colours = {"", "yellow", "red", "green", "purple"};
		Item[] spyglasses = {ItemSpyglass.item, ItemSpyglassyellow.item, ItemSpyglassred.item, ItemSpyglassgreen.item, ItemSpyglasspurple.item};
		for (int i = 0; i < colours.length; i++) {
			use(spyglasses[i], 1);
			assertEquals(lens(colours[i]), lastLens());
			scene.release();
		}
		// Every lens bound above exists among the mod's built resources.
		assertEquals(Collections.emptySet(), Loader.missing, "resources the mod does not ship");
	}

	@Test
	void aFrameOfAnotherOverlayTypeChangesNothing() throws Exception {
		use(ItemSpyglass.item, 1);
		float fov = settings.field_74334_X;
		// Counts are taken after one tick, so any change caused by the next frame would show up as
		// a difference.
		int drawn = Gui.drawn.size(), bound = scene.client.func_110434_K().bound.size();
		// Lets 50 ms pass, so a handler that changed with elapsed time would change something in
		// the next frame.
		Thread.sleep(50);

		// A HOTBAR frame must leave fov, draw records and bound textures exactly as they were.
		scene.frame(RenderGameOverlayEvent.ElementType.HOTBAR);
		assertEquals(fov, settings.field_74334_X);
		assertEquals(drawn, Gui.drawn.size());
		assertEquals(bound, scene.client.func_110434_K().bound.size());
	}
}
