/*
 * Registers a yellow spyglass item and its inventory model, and defines how the item behaves while
 * held in use. A right click on the client asks GuiOverlayHandler to start its overlay unless it
 * is already opening or open, the server plays a use sound, and the hand starts a use of up to
 * 72000 ticks. On each server-side use tick, findTargetInSight looks up to 100 blocks for a
 * parrot, ghast, dragon or enderman; the first hit sets a "triggered" flag in the stack's NBT,
 * then either passes the player to the enderman's func_70624_b or runs the advancement command
 * mapped to the target's class. When use stops, the flag is cleared, the client stops the overlay
 * and the server plays a stop sound.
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
import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.passive.EntityParrot;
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
public class ItemSpyglassyellow extends ElementsHgwsspyglassesMod.ModElement {
	/**
	 * Filled in by the registry for "hgwsspyglasses:spyglassyellow" and null until then;
	 * registerModels and the right-click call to updateItemUsage both read it.
	 */
	@GameRegistry.ObjectHolder("hgwsspyglasses:spyglassyellow")
	public static final Item item = null;

	public ItemSpyglassyellow(ElementsHgwsspyglassesMod instance) {
		super(instance, 2);
	}

	@Override
	public void initElements() {
		// Adds a supplier, so the ItemCustom object is built only when elements.items is consumed.
		elements.items.add(() -> new ItemCustom());
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation("hgwsspyglasses:spyglassyellow", "inventory"));
	}

	public static class ItemCustom extends Item {
		/**
		 * Looked up in onUsingTick with getClass(), so only these exact classes match, not
		 * subclasses. Endermen have no entry because they are handled separately.
		 */
		private static final HashMap<Class<? extends Entity>, String> ENTITY_COMMANDS = new HashMap<Class<? extends Entity>, String>() {
			{
				put(EntityParrot.class, "advancement grant @p only hgwsspyglasses:fryolk");
				put(EntityGhast.class, "advancement grant @p only hgwsspyglasses:spyglassg");
				put(EntityDragon.class, "advancement grant @p only hgwsspyglasses:spyglassd");
			}
		};

		public ItemCustom() {
			super();
			func_77656_e(0);
			field_77777_bU = 1;
			func_77655_b("spyglassyellow");
			setRegistryName("spyglassyellow");
			func_77637_a(CreativeTabs.field_78040_i);
			func_77664_n();

			// The "model" value is 1 with no entity or no world, 2 with a world while
			// func_184607_cu gives an ItemCustom and func_184605_cv is above 0, and 0 otherwise.
			// For example, a player in a world mid-use gives 2, and the same case with a null
			// world gives 1.
			this.func_185043_a(new ResourceLocation("model"), new IItemPropertyGetter() {
				@SideOnly(Side.CLIENT)
				@Override
				public float func_185085_a(ItemStack stack, World worldIn, EntityLivingBase entityIn) {
					if (entityIn == null) {
						return 1.0f;
					}
					if (entityIn != null && entityIn.func_184607_cu().func_77973_b() instanceof ItemCustom && entityIn.func_184605_cv() > 0) {
						return worldIn == null ? 1.0f : 2.0f;
					}
					return worldIn == null ? 1.0f : 0.0f;
				}
			});
		}

		@Override
		public void func_77624_a(ItemStack itemstack, World world, List<String> list, ITooltipFlag flag) {
			super.func_77624_a(itemstack, world, list, flag);
			list.add("用黄色水晶制成的镜片，使人看到光雾一般的画面。好似穿越了时空，隐约见到了过去.....相似之鸟");
		}

		@Override
		public int func_77619_b() {
			return 0;
		}

		@Override
		public int func_77626_a(ItemStack itemstack) {
			// Upper bound of one use; onUsingTick compares count against this value minus one.
			return 72000;
		}

		@Override
		public float func_150893_a(ItemStack stack, IBlockState state) {
			return 1;
		}

		@Override
		public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
			ItemStack itemstack = player.func_184586_b(hand);

			// 客户端逻辑
			if (world.field_72995_K && !player.func_184587_cr()) {
				// 获取当前玩家的蒙版状态
				GuiOverlayHandler.PlayerOverlayState state = GuiOverlayHandler.getPlayerState();
				// 如果蒙版没有在显示（不在开启或已开启状态），则允许动画
				if (state.overlayState != GuiOverlayHandler.State.OPENING && state.overlayState != GuiOverlayHandler.State.OPENED) {
					// Skipped while the overlay is opening or open, so a repeated click does not
					// restart the animation.
					GuiOverlayHandler.updateItemUsage(true, item);
					System.out.println("[HgwsSpyglasses] ItemSpyglassyellow right-click triggered, client notifying GuiOverlayHandler, hand=" + hand);
				}
			}
			// 服务端播放使用声音
			if (!world.field_72995_K) {
				// Only the server plays this sound; the client branch above only signals the
				// overlay.
				world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("hgwsspyglasses:use")),
						SoundCategory.PLAYERS, 1, 1);
			}
			// Starts the use on both sides whatever the overlay state, which is what lets
			// onUsingTick and func_77615_a run for this stack.
			player.func_184598_c(hand);
			return new ActionResult(EnumActionResult.SUCCESS, itemstack);
		}

		@Override
		public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) {
			// 客户端通知蒙版逻辑结束
			if (world.field_72995_K && entity instanceof EntityPlayer) {
				GuiOverlayHandler.updateItemUsage(false, null);
				System.out.println("[HgwsSpyglasses] Player stopped using ItemSpyglassyellow, client notifying GuiOverlayHandler");
			}
			// 服务端清理状态
			if (!world.field_72995_K && entity instanceof EntityPlayer) {
				if (stack.func_77942_o()) {
					// Removing "triggered" lets the next use act on a target again; without it
					// onUsingTick would return early on every later use of this stack.
					stack.func_77978_p().func_82580_o("triggered");
				}
				world.func_184148_a(null, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("hgwsspyglasses:stop")),
						SoundCategory.PLAYERS, 1, 1);
			}
		}

		@Override
		public EnumAction func_77661_b(ItemStack itemstack) {
			return EnumAction.BOW;
		}

		/**
		 * Returns the nearest parrot, ghast, dragon or enderman on the player's look line within
		 * range, or null. A ray trace result of type ENTITY is returned at once; otherwise nearby
		 * entities are tested against the look segment, which ends at the first block hit, and the
		 * closest intercept wins.
		 */
		private Entity findTargetInSight(EntityPlayer player, double range) {
			Vec3d eyePos = player.func_174824_e(1.0f);
			Vec3d lookVec = player.func_70676_i(1.0f);
			Vec3d endVec = eyePos.func_72441_c(lookVec.field_72450_a * range, lookVec.field_72448_b * range, lookVec.field_72449_c * range);

			RayTraceResult result = player.field_70170_p.func_147447_a(eyePos, endVec, false, true, false);
			// A block hit ends the look line there, so nothing behind it is seen.
			if (result != null && result.field_72313_a == RayTraceResult.Type.BLOCK) {
				endVec = result.field_72307_f;
			}
			Entity closestEntity = null;
			// Starts at range*range, 10000 for the 100 passed by onUsingTick; a candidate must
			// measure below this to be kept.
			double closestDistance = range * range;

			if (result != null && result.field_72313_a == RayTraceResult.Type.ENTITY) {
				Entity entity = result.field_72308_g;
				// A dragon part is swapped for its parent dragon, so the EntityDragon entry in
				// ENTITY_COMMANDS matches.
				if (entity instanceof MultiPartEntityPart) {
					IEntityMultiPart parent = ((MultiPartEntityPart) entity).field_70259_a;
					if (parent instanceof EntityDragon) {
						return (EntityDragon) parent;
					}
				}
				if (entity instanceof EntityParrot || entity instanceof EntityGhast || entity instanceof EntityDragon || entity instanceof EntityEnderman) {
					return entity;
				}
			}

			// Candidates come from the player's box extended by the look vector times range, then
			// func_186662_g(1.0).
			List<Entity> entities = player.field_70170_p.func_72839_b(player,
					player.func_174813_aQ().func_72321_a(lookVec.field_72450_a * range, lookVec.field_72448_b * range, lookVec.field_72449_c * range).func_186662_g(1.0));
			for (Entity entity : entities) {
				if (entity.func_70067_L()) {
					if (entity instanceof MultiPartEntityPart) {
						IEntityMultiPart parent = ((MultiPartEntityPart) entity).field_70259_a;
						if (parent instanceof EntityDragon) {
							// Each dragon part is tested with its own box and a 0.3 margin, and a
							// hit records the parent; the continue keeps parts out of the general
							// check below.
							AxisAlignedBB aabb = entity.func_174813_aQ().func_186662_g(0.3);
							RayTraceResult intercept = aabb.func_72327_a(eyePos, endVec);
							if (intercept != null) {
								double distance = eyePos.func_72436_e(intercept.field_72307_f);
								if (distance < closestDistance) {
									closestDistance = distance;
									closestEntity = (EntityDragon) parent;
								}
							}
							continue;
						}
					}
					if (entity instanceof EntityParrot || entity instanceof EntityGhast || entity instanceof EntityDragon || entity instanceof EntityEnderman) {
						AxisAlignedBB aabb;
						if (entity instanceof EntityEnderman) {
							// 末影人只检测头部附近的区域
							AxisAlignedBB fullAABB = entity.func_174813_aQ();
							// Only a band near the top counts: for a box from y=64 to y=67, yMin
							// is 64+3*0.7=66.1 and yMax is 67-0.3=66.7, before the 0.2 margin.
							double yMin = fullAABB.field_72338_b + (fullAABB.field_72337_e - fullAABB.field_72338_b) * 0.7;
							double yMax = fullAABB.field_72337_e - 0.3;
							aabb = new AxisAlignedBB(fullAABB.field_72340_a, yMin, fullAABB.field_72339_c, fullAABB.field_72336_d, yMax, fullAABB.field_72334_f);
							aabb = aabb.func_186662_g(0.2);
						} else {
							aabb = entity.func_174813_aQ().func_186662_g(0.3);
						}
						// With endVec cut at a block, an entity behind that block gives no
						// intercept, and the distance runs from the eye to the intercept point.
						RayTraceResult intercept = aabb.func_72327_a(eyePos, endVec);
						if (intercept != null) {
							double distance = eyePos.func_72436_e(intercept.field_72307_f);
							if (distance < closestDistance) {
								closestDistance = distance;
								closestEntity = entity;
							}
						}
					}
				}
			}
			return closestEntity;
		}

		@Override
		public void onUsingTick(ItemStack stack, EntityLivingBase entity, int count) {
			if (!entity.field_70170_p.field_72995_K && entity instanceof EntityPlayer) {
				EntityPlayer player = (EntityPlayer) entity;

				if (!stack.func_77942_o()) {
					stack.func_77982_d(new NBTTagCompound());
				}
				NBTTagCompound nbt = stack.func_77978_p();

				// Skips a count above 71999, and every tick once "triggered" is set, so each use
				// acts on at most one target.
				if (count > this.func_77626_a(stack) - 1 || nbt.func_74767_n("triggered")) {
					return;
				}

				// Searched on every tick of the use until something is found.
				Entity target = findTargetInSight(player, 100.0);
				if (target != null) {
					// Set before acting, so the same use cannot fire the action again on later
					// ticks.
					nbt.func_74757_a("triggered", true);
					if (target instanceof EntityEnderman) {
						((EntityEnderman) target).func_70624_b(player);
						target.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v, SoundEvents.field_187533_aW, SoundCategory.HOSTILE, 1.0F, 1.0F);
					} else {
						// A null command means a class with no entry, so nothing runs.
						String command = ENTITY_COMMANDS.get(target.getClass());
						if (command != null) {
							// Takes its server, world and position from the player, answers true
							// to every permission check, and its message method has an empty body,
							// so the player sees no command output.
							ICommandSender silentSender = new ICommandSender() {
								@Override
								public MinecraftServer func_184102_h() {
									return player.func_184102_h();
								}

								@Override
								public void func_145747_a(ITextComponent component) {
								}

								@Override
								public boolean func_70003_b(int permLevel, String commandName) {
									return true;
								}

								@Override
								public World func_130014_f_() {
									return player.field_70170_p;
								}

								@Override
								public String func_70005_c_() {
									return "SilentExecutor";
								}

								@Override
								public BlockPos func_180425_c() {
									return player.func_180425_c();
								}

								@Override
								public boolean func_174792_t_() {
									return false;
								}
							};
							// Turns "advancement grant @p only hgwsspyglasses:spyglassg" into a
							// grant to this player by name instead of the nearest player.
							String finalCommand = command.replace("@p", player.func_70005_c_());
							player.func_184102_h().func_71187_D().func_71556_a(silentSender, finalCommand);
						}
					}
				}
			}
		}
	}
}
