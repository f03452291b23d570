/*
 * Defines a red spyglass item, registers it with the mod's element list, and binds its inventory
 * model under "hgwsspyglasses:spyglassred". Starting to use the item (func_77659_a) tells
 * GuiOverlayHandler to open its overlay when field_72995_K is set and plays a "use" sound when it
 * is not. Stopping (func_77615_a) closes the overlay, clears the stack's "triggered" flag and
 * plays a "stop" sound. While the item is held in use, onUsingTick calls findTargetInSight to look
 * up to 100 blocks ahead for a parrot, ghast, dragon or enderman. The first such hit in each use
 * sets "triggered", then either makes an enderman target the player or runs the matching
 * advancement command.
 */
package net.mcreator.hgwsspyglasses.item;

import java.util.HashMap;
import java.util.List;

import net.mcreator.hgwsspyglasses.ElementsHgwsspyglassesMod;
import net.mcreator.hgwsspyglasses.event.GuiOverlayHandler;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.command.ICommandSender;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityMultiPart;
import net.minecraft.entity.MultiPartEntityPart;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.EnumAction;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@ElementsHgwsspyglassesMod.ModElement.Tag
public class ItemSpyglassred extends ElementsHgwsspyglassesMod.ModElement {
	/**
	 * Forge's object holder injection fills this after the item is registered; registerModels and
	 * func_77659_a both read it, so they depend on that having happened.
	 */
	@GameRegistry.ObjectHolder("hgwsspyglasses:spyglassred")
	public static final Item item = null;

	public ItemSpyglassred(ElementsHgwsspyglassesMod instance) {
		super(instance, 9);
	}

	@Override
	public void initElements() {
		// A supplier is added rather than an instance, so the element system decides when the item
		// is built.
		elements.items.add(() -> new ItemCustom());
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation("hgwsspyglasses:spyglassred", "inventory"));
	}

	public static class ItemCustom extends Item {
		// Advancement granted when the player spots the given entity type
		private static final HashMap<Class<? extends Entity>, String> ENTITY_COMMANDS = new HashMap<Class<? extends Entity>, String>() {
			{
				// Each value keeps the @p token, which onUsingTick replaces with the player's
				// func_70005_c_ value before running it.
				put(net.minecraft.entity.passive.EntityParrot.class, "advancement grant @p only hgwsspyglasses:spyglassp");
				put(net.minecraft.entity.monster.EntityGhast.class, "advancement grant @p only hgwsspyglasses:spyglassg");
				put(net.minecraft.entity.boss.EntityDragon.class, "advancement grant @p only hgwsspyglasses:spyglassd");
			}
		};

		public ItemCustom() {
			super();
			this.func_77656_e(0);
			this.field_77777_bU = 1;
			this.func_77655_b("spyglassred");
			setRegistryName("spyglassred");
			func_77637_a(CreativeTabs.field_78040_i);
			func_77664_n();
			// The "model" property yields 1 whenever the world or the entity is null, 2 when the
			// holder's func_184607_cu stack is an ItemCustom and func_184605_cv is positive, and 0
			// otherwise.
			func_185043_a(new ResourceLocation("model"), new IItemPropertyGetter() {
				@SideOnly(Side.CLIENT)
				public float func_185085_a(ItemStack stack, World worldIn, EntityLivingBase entityIn) {
					if (entityIn == null) {
						return 1f;
					}
					if (entityIn != null && entityIn.func_184607_cu().func_77973_b() instanceof ItemCustom && entityIn.func_184605_cv() > 0) {
						return worldIn == null ? 1f : 2f;
					}
					return worldIn == null ? 1f : 0f;
				}
			});
		}

		@Override
		public void func_77624_a(ItemStack itemstack, World world, List<String> list, ITooltipFlag flag) {
			super.func_77624_a(itemstack, world, list, flag);
			list.add("用红色水晶制成的镜片，散发炽热的光芒，隐约窥见未来的命运...");
		}

		@Override
		public int func_77619_b() {
			return 0;
		}

		@Override
		public int func_77626_a(ItemStack stack) {
			// This duration is also the reference for the tick check in onUsingTick, so changing
			// it moves that threshold with it.
			return 72000;
		}

		@Override
		public float func_150893_a(ItemStack stack, IBlockState state) {
			return 1.0F;
		}

		@Override
		public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
			ItemStack itemstack = player.func_184586_b(hand);
			// The overlay is only notified when field_72995_K is set and func_184587_cr is false.
			// It is skipped while the state is OPENING or OPENED, so a repeated right-click does
			// not restart the animation.
			if (world.field_72995_K && !player.func_184587_cr()) {
				GuiOverlayHandler.PlayerOverlayState state = GuiOverlayHandler.getPlayerState();
				if (state.overlayState != GuiOverlayHandler.State.OPENING && state.overlayState != GuiOverlayHandler.State.OPENED) {
					GuiOverlayHandler.updateItemUsage(true, ItemSpyglassred.item);
					System.out.println("[HgwsSpyglasses] ItemSpyglassred right-click triggered, client notifying GuiOverlayHandler, hand=" + hand);
				}
			}
			// The sound is played only when field_72995_K is false, passing null as the excluded
			// player.
			if (!world.field_72995_K) {
				world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("hgwsspyglasses:use")), SoundCategory.PLAYERS, 1, 1);
			}
			// This runs on both sides after the side-specific branches, so the success result
			// follows whichever branch ran.
			player.func_184598_c(hand);
			return new ActionResult(EnumActionResult.SUCCESS, itemstack);
		}

		@Override
		public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) {
			if (world.field_72995_K && entity instanceof EntityPlayer) {
				// The overlay is closed with a null item, which undoes the true/item call made
				// when use began.
				GuiOverlayHandler.updateItemUsage(false, null);
				System.out.println("[HgwsSpyglasses] Player stopped using ItemSpyglassred, client notifying GuiOverlayHandler");
			}
			if (!world.field_72995_K && entity instanceof EntityPlayer) {
				if (stack.func_77942_o()) {
					// Removing the flag lets the next use fire a sighting again; without it one
					// stack could only ever trigger once.
					stack.func_77978_p().func_82580_o("triggered");
				}
				world.func_184148_a(null, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("hgwsspyglasses:stop")), SoundCategory.PLAYERS, 1, 1);
			}
		}

		@Override
		public EnumAction func_77661_b(ItemStack stack) {
			return EnumAction.BOW;
		}

		/**
		 * Returns the nearest listed creature hit by the look line from the eyes, or null when
		 * there is none. A dragon part is reported as its parent dragon.
		 */
		private Entity findTargetInSight(EntityPlayer player, double range) {
			Vec3d eyes = player.func_174824_e(1.0F);
			Vec3d look = player.func_70676_i(1.0F);
			// end is eyes plus the look vector scaled by range, so a range of 100 places it 100
			// look-lengths ahead.
			Vec3d end = eyes.func_72441_c(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range);
			RayTraceResult result = player.field_70170_p.func_147447_a(eyes, end, false, true, false);
			// A block hit ends the look line there, so nothing behind it is seen.
			if (result != null && result.field_72313_a == RayTraceResult.Type.BLOCK) {
				end = result.field_72307_f;
			}
			// A direct entity result is accepted without any distance comparison, ahead of the box
			// search below.
			if (result != null && result.field_72313_a == RayTraceResult.Type.ENTITY) {
				Entity entity = result.field_72308_g;
				if (entity instanceof MultiPartEntityPart) {
					IEntityMultiPart parent = ((MultiPartEntityPart) entity).field_70259_a;
					if (parent instanceof net.minecraft.entity.boss.EntityDragon) {
						return (net.minecraft.entity.boss.EntityDragon) parent;
					}
				}
				if (entity instanceof net.minecraft.entity.passive.EntityParrot || entity instanceof net.minecraft.entity.monster.EntityGhast || entity instanceof net.minecraft.entity.boss.EntityDragon || entity instanceof net.minecraft.entity.monster.EntityEnderman) {
					return entity;
				}
			}
			// Candidates are everything in the player's box stretched along the look vector by
			// range and grown by 1.0 on every side. Each one is then tested against the possibly
			// shortened eyes-to-end segment.
			List<Entity> entities = player.field_70170_p.func_72839_b(player, player.func_174813_aQ().func_72321_a(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range).func_186662_g(1.0));
			Entity closestTarget = null;
			// Starts at range*range, which is 10000 for the 100 passed in by onUsingTick. Only an
			// intercept measuring below the current best replaces it.
			double closestDistance = range * range;
			for (Entity entity : entities) {
				// Entities for which func_70067_L is false are never considered, even if they are
				// a listed type.
				if (entity.func_70067_L()) {
					// Dragon body parts count as the dragon itself
					if (entity instanceof MultiPartEntityPart) {
						IEntityMultiPart parent = ((MultiPartEntityPart) entity).field_70259_a;
						if (parent instanceof net.minecraft.entity.boss.EntityDragon) {
							AxisAlignedBB aabb = entity.func_174813_aQ().func_186662_g(0.3);
							RayTraceResult intercept = aabb.func_72327_a(eyes, end);
							if (intercept != null) {
								double distance = eyes.func_72436_e(intercept.field_72307_f);
								if (distance < closestDistance) {
									closestDistance = distance;
									closestTarget = (net.minecraft.entity.boss.EntityDragon) parent;
								}
							}
							// Skipping the rest of the loop keeps a dragon part from being tested
							// again under the general type check.
							continue;
						}
					}
					if (entity instanceof net.minecraft.entity.passive.EntityParrot || entity instanceof net.minecraft.entity.monster.EntityGhast || entity instanceof net.minecraft.entity.boss.EntityDragon || entity instanceof net.minecraft.entity.monster.EntityEnderman) {
						AxisAlignedBB aabb;
						if (entity instanceof net.minecraft.entity.monster.EntityEnderman) {
							// Only the upper part (head) of the enderman counts as a hit
							AxisAlignedBB fullAABB = entity.func_174813_aQ();
							// For a box spanning y=64 to 66.9 this gives 66.03 to 66.6, which
							// growing by 0.2 turns into about 65.83 to 66.8.
							double headRegionMinY = fullAABB.field_72338_b + (fullAABB.field_72337_e - fullAABB.field_72338_b) * 0.7;
							double headRegionMaxY = fullAABB.field_72337_e - 0.3;
							aabb = new AxisAlignedBB(fullAABB.field_72340_a, headRegionMinY, fullAABB.field_72339_c, fullAABB.field_72336_d, headRegionMaxY, fullAABB.field_72334_f).func_186662_g(0.2);
						} else {
							aabb = entity.func_174813_aQ().func_186662_g(0.3);
						}
						RayTraceResult intercept = aabb.func_72327_a(eyes, end);
						if (intercept != null) {
							double distance = eyes.func_72436_e(intercept.field_72307_f);
							if (distance < closestDistance) {
								closestDistance = distance;
								closestTarget = entity;
							}
						}
					}
				}
			}
			return closestTarget;
		}

		@Override
		public void onUsingTick(ItemStack stack, EntityLivingBase entity, int count) {
			// All sighting logic runs only when field_72995_K is false and the user is a player.
			if (!entity.field_70170_p.field_72995_K && entity instanceof EntityPlayer) {
				EntityPlayer player = (EntityPlayer) entity;
				if (!stack.func_77942_o()) {
					// An empty compound is attached first so the func_77978_p call below never
					// gets a stack without one.
					stack.func_77982_d(new NBTTagCompound());
				}
				NBTTagCompound nbt = stack.func_77978_p();
				// With a duration of 72000 the check passes for any count up to 71999, so a count
				// of 72000 is skipped. The flag keeps later ticks of the same use from firing
				// again.
				if (count <= this.func_77626_a(stack) - 1 && !nbt.func_74767_n("triggered")) {
					Entity target = findTargetInSight(player, 100.0);
					if (target != null) {
						nbt.func_74757_a("triggered", true);
						// The enderman branch sets the flag but runs no command, since
						// ENTITY_COMMANDS has no enderman entry.
						if (target instanceof EntityEnderman) {
							((EntityEnderman) target).func_70624_b(player);
							target.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v, SoundEvents.field_187533_aW, SoundCategory.HOSTILE, 1.0f, 1.0f);
						} else {
							// The lookup uses the exact runtime class, so a subclass of a listed
							// type finds no command and nothing runs.
							String command = ENTITY_COMMANDS.get(target.getClass());
							if (command != null) {
								// Runs the command with full permission and no chat feedback
								ICommandSender silentSender = new ICommandSender() {
									@Override
									public boolean func_70003_b(int permLevel, String commandName) {
										return true;
									}

									@Override
									public BlockPos func_180425_c() {
										return player.func_180425_c();
									}

									@Override
									public World func_130014_f_() {
										return player.field_70170_p;
									}

									@Override
									public boolean func_174792_t_() {
										return false;
									}

									@Override
									public MinecraftServer func_184102_h() {
										return player.func_184102_h();
									}

									@Override
									public void func_145747_a(ITextComponent component) {
									}

									@Override
									public String func_70005_c_() {
										return "SilentExecutor";
									}
								};
								String finalCommand = command.replace("@p", player.func_70005_c_());
								// The command goes through the server's command manager, reached
								// via the player's func_184102_h.
								player.func_184102_h().func_71187_D().func_71556_a(silentSender, finalCommand);
							}
						}
					}
				}
			}
		}
	}
}
