// Stand-in of the game's session (not the game's code): a client and a server world with one player each, ticking
// as the game does, for the launcher and the tests.
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.Entity;
import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.passive.EntityParrot;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class Scene {
	public static final Map<String, Function<World, Entity>> CREATURES = new LinkedHashMap<>();
	static {
		CREATURES.put("parrot", EntityParrot::new);
		CREATURES.put("ghast", EntityGhast::new);
		CREATURES.put("dragon", EntityDragon::new);
		CREATURES.put("enderman", EntityEnderman::new);
	}

	public final Minecraft client = new Minecraft();
	public final MinecraftServer server = new MinecraftServer();
	public final EntityPlayer clientPlayer = new EntityPlayer(new World(null), "Player");
	public final EntityPlayer serverPlayer = new EntityPlayer(server.world, "Player");
	private final EntityPlayer[] players = {clientPlayer, serverPlayer};

	/** Both players stand at 0,64,0 looking south. */
	public Scene() {
		client.field_71439_g = clientPlayer;
		for (EntityPlayer player : players) {
			player.setPosition(0, 64, 0);
			player.field_70170_p.spawnEntity(player);
		}
		Gui.drawn.clear();
	}

	/** Puts a new stack of the item in both players' main hands, as a hotbar switch does. */
	public void hold(Item item) {
		for (EntityPlayer player : players) {
			player.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(item));
			player.resetActiveHand();
		}
	}

	/** Stands the creature that far straight ahead on the server, and aims both players at that fraction of its height. */
	public <T extends Entity> T place(T creature, double distance, double heightFraction) {
		creature.setPosition(0, 64, distance);
		server.world.spawnEntity(creature);
		double rise = creature.height * heightFraction - serverPlayer.getEyeHeight();
		for (EntityPlayer player : players) player.rotationPitch = (float) -Math.toDegrees(Math.atan2(rise, distance));
		return creature;
	}

	/** The right-click with the main hand, on the client and then on the server. */
	public List<ActionResult<ItemStack>> rightClick() {
		List<ActionResult<ItemStack>> results = new ArrayList<>();
		for (EntityPlayer player : players) results.add(player.func_184614_ca().func_77973_b().func_77659_a(player.field_70170_p, player, EnumHand.MAIN_HAND));
		return results;
	}

	/** Letting go of the right button, on the client and then on the server. */
	public void release() {
		for (EntityPlayer player : players) player.stopActiveHand();
	}

	/** One 50 ms tick: the server player's use tick, a client tick and a crosshair frame. */
	public void tick() throws InterruptedException {
		long start = System.currentTimeMillis();
		serverPlayer.onUpdate();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		frame(RenderGameOverlayEvent.ElementType.CROSSHAIRS);
		Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - start)));
	}

	public void frame(RenderGameOverlayEvent.ElementType type) {
		MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(0.5F, new ScaledResolution(640, 360), type));
	}
}
