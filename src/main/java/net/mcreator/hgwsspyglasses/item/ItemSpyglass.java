/*
 * Defines a spyglass item and registers it as a mod element: initElements queues an ItemCustom
 * factory, the registry fills the static item holder, and registerModels binds that item to its
 * inventory model. In func_77659_a, logged as the right click, the field_72995_K branch tells
 * GuiOverlayHandler to open its overlay and the other branch plays a use sound. On each use tick
 * where field_72995_K is false, the look line is scanned for a parrot, ghast, dragon or enderman.
 * The first hit sets a "triggered" flag in the stack's NBT, so one hit is handled per use, and
 * func_77615_a clears that flag and plays a stop sound.
 */
package net.mcreator.hgwsspyglasses.item;

import java.util.HashMap;
import java.util.List;

import net.mcreator.hgwsspyglasses.ElementsHgwsspyglassesMod;
import net.mcreator.hgwsspyglasses.event.GuiOverlayHandler;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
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
public class ItemSpyglass extends ElementsHgwsspyglassesMod.ModElement {
	/**
	 * Starts null and is filled by Forge's object holder injection for this id; registerModels and
	 * the overlay notify both read it, so they rely on registration having run first.
	 */
	@GameRegistry.ObjectHolder("hgwsspyglasses:spyglass")
	public static final Item item = null;
	public ItemSpyglass(ElementsHgwsspyglassesMod instance) {
		super(instance, 1);
	}

	@Override
	public void initElements() {
		// Adds a factory rather than an instance, so ItemCustom is only built when the element
		// list is consumed.
		elements.items.add(() -> new ItemCustom());
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation("hgwsspyglasses:spyglass", "inventory"));
	}

	public static class ItemCustom extends Item {
		// 实体-指令映射
		private static final HashMap<Class<? extends Entity>, String> ENTITY_COMMANDS = new HashMap<Class<? extends Entity>, String>() {{
			 // Keys are exact classes, since lookup uses target.getClass(), so a subclass finds no
			 // command; EntityEnderman has no entry because onUsingTick handles it apart, and each
			 // @p is swapped for the user's name before dispatch.
			 put(EntityParrot.class, "advancement grant @p only hgwsspyglasses:spyglassp");
			 put(EntityGhast.class, "advancement grant @p only hgwsspyglasses:spyglassg");
			 put(EntityDragon.class, "advancement grant @p only hgwsspyglasses:spyglassd");
		}};
		public ItemCustom() {
			super();
			this.func_77656_e(0);
			this.field_77777_bU = 1;
			this.func_77655_b("spyglass");
			this.setRegistryName("spyglass");
			this.func_77637_a(CreativeTabs.field_78040_i);
			this.func_77664_n();
			// The "model" property picks a model variant: 1 with no holder or no world, 2 while
			// the holder's func_184607_cu stack is this ItemCustom class and func_184605_cv is
			// above 0, else 0; a holder using the other spyglass class gives 0 here.
			this.func_185043_a(new ResourceLocation("model"), new IItemPropertyGetter() {
				@SideOnly(Side.CLIENT)
				public float func_185085_a(ItemStack stack, World worldIn, EntityLivingBase entityIn) {
					if (entityIn == null) return 1;
					if (entityIn != null && entityIn.func_184607_cu().func_77973_b() instanceof ItemCustom && entityIn.func_184605_cv() > 0) {
						return worldIn == null ? 1 : 2;
					}
					return worldIn == null ? 1 : 0;
				}
			});
		}

		@Override
		public int func_77619_b() {
			return 0;
		}

		@Override
		public int func_77626_a(ItemStack itemstack) {
			// onUsingTick also reads this value as the upper bound for its count check.
			return 72000;
		}

		@Override
		public float func_150893_a(ItemStack stack, IBlockState state) {
			return 1.0F;
		}

		// 右键逻辑：客户端通知覆盖层，服务端播放音效
		@Override
		public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
			ItemStack itemstack = player.func_184586_b(hand);

			if (world.field_72995_K) {
				// 客户端逻辑
				if (!player.func_184587_cr()) {
					// Reading the overlay state first means repeat calls while it is OPENING or
					// OPENED send no second notify.
					GuiOverlayHandler.PlayerOverlayState playerState = GuiOverlayHandler.getPlayerState();

					// 检查覆盖层状态，防止在动画期间误触发
					if (playerState.overlayState != GuiOverlayHandler.State.OPENING &&
							playerState.overlayState != GuiOverlayHandler.State.OPENED) {

						// 通知GuiOverlayHandler
						GuiOverlayHandler.updateItemUsage(true, ItemSpyglass.item);
						System.out.println("[HgwsSpyglasses] ItemSpyglass right-click triggered, client notifying GuiOverlayHandler, hand=" + hand);
					}
				}
			}

			// 服务端播放使用音效
			if (!world.field_72995_K) {
				world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
						SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("hgwsspyglasses:use")),
						SoundCategory.PLAYERS, 1, 1);
			}

			// Runs on both sides after the branches; the held stack goes back as is with SUCCESS.
			player.func_184598_c(hand);
			return new ActionResult<>(EnumActionResult.SUCCESS, itemstack);
		}

		/**
		 * Undoes func_77659_a: one branch sends false with a null item to the overlay, the other
		 * removes the flag onUsingTick set, so the next use can handle a new target.
		 */
		@Override
		public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) {
			// 客户端逻辑：通知GuiOverlayHandler停止使用
			if (world.field_72995_K && entity instanceof EntityPlayer) {
				// 停止使用时不传递物品
				GuiOverlayHandler.updateItemUsage(false, null);
				System.out.println("[HgwsSpyglasses] Player stopped using ItemSpyglass, client notifying GuiOverlayHandler");
			}

			// 服务端逻辑：清理NBT和播放停止音效
			if (!world.field_72995_K && entity instanceof EntityPlayer) {
				// 直接在当前stack上操作，确保NBT被正确清除
				if (stack.func_77942_o()) {
					// A stack that never got a tag is left alone, as there is no flag to clear.
					stack.func_77978_p().func_82580_o("triggered");
				}

				world.func_184148_a(null, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v,
						SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("hgwsspyglasses:stop")),
						SoundCategory.PLAYERS, 1, 1);
			}
		}

		@Override
		public EnumAction func_77661_b(ItemStack stack) {
			return EnumAction.BOW;
		}

		/**
		 * Returns the nearest listed mob on the look line within range, or null. A direct ray
		 * trace is tried first; failing that, each entity in a box swept along the look vector is
		 * tested against the segment from the eyes to end, keeping the smallest func_72436_e
		 * value. Dragon parts resolve to their EntityDragon parent, so the dragon class is what
		 * ENTITY_COMMANDS sees.
		 */
		private Entity findTargetInSight(EntityPlayer player, double range) {
			Vec3d eyes = player.func_174824_e(1.0F);
			Vec3d look = player.func_70676_i(1.0F);
			// For range 100, end is the eye point plus 100 times each look vector component.
			Vec3d end = eyes.func_72441_c(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range);

			// 使用光线追踪
			RayTraceResult result = player.field_70170_p.func_147447_a(eyes, end, false, true, false);
			// A block hit ends the look line there, so nothing behind it is seen.
			if (result != null && result.field_72313_a == RayTraceResult.Type.BLOCK) {
				end = result.field_72307_f;
			}
			// A hit on an entity outside the four listed types falls through to the box scan
			// instead of returning.
			if (result != null && result.field_72313_a == RayTraceResult.Type.ENTITY) {
				Entity entity = result.field_72308_g;

				// 判断是否是末影龙
				if (entity instanceof MultiPartEntityPart) {
					// A part's own class is not in ENTITY_COMMANDS, so its parent dragon is
					// returned instead.
					IEntityMultiPart parent = ((MultiPartEntityPart) entity).field_70259_a;
					if (parent instanceof EntityDragon) {
						return (EntityDragon) parent;
					}
				}
				if (entity instanceof EntityParrot ||
						entity instanceof EntityGhast ||
						entity instanceof EntityDragon ||
						entity instanceof EntityEnderman) {
					return entity;
				}
			}

			// 如果直接光线检测没结果，尝试扩大范围检测
			List<Entity> entities = player.field_70170_p.func_72839_b(
					player,
					player.func_174813_aQ().func_72321_a(
							look.field_72450_a * range,
							look.field_72448_b * range,
							look.field_72449_c * range
					).func_186662_g(1.0D)
			);

			// Starts at range*range, 10000 for range 100, so only an intercept whose func_72436_e
			// value is below that can win, and a later entity replaces the pick only when strictly
			// closer.
			Entity closestTarget = null;
			double closestDistance = range * range;

			for (Entity entity : entities) {
				// 只检测可碰撞的实体
				if (!entity.func_70067_L()) {
					// Entities whose func_70067_L is false are passed over before any box test.
					continue;
				}

				// 末影龙特殊处理
				if (entity instanceof MultiPartEntityPart) {
					IEntityMultiPart parent = ((MultiPartEntityPart) entity).field_70259_a;
					if (parent instanceof EntityDragon) {
						// Each part box is grown by 0.3 and tested on its own; a hit on any part
						// records the parent, and the continue keeps the part out of the list
						// check below.
						AxisAlignedBB aabb = entity.func_174813_aQ().func_186662_g(0.3D);
						RayTraceResult intercept = aabb.func_72327_a(eyes, end);
						if (intercept != null) {
							double distance = eyes.func_72436_e(intercept.field_72307_f);
							if (distance < closestDistance) {
								closestDistance = distance;
								closestTarget = (EntityDragon)parent;
							}
						}
						continue;
					}
				}

				// The broad box search can return any entity, so this check limits scoring to the
				// four listed types.
				if (entity instanceof EntityParrot ||
						entity instanceof EntityGhast ||
						entity instanceof EntityDragon ||
						entity instanceof EntityEnderman) {

					// 只对末影人进行特殊处理，缩小检测范围到头部区域
					// 其他生物使用完整包围盒
					AxisAlignedBB aabb;
					if (entity instanceof EntityEnderman) {
						// 末影人特殊处理：只检测头部区域
						AxisAlignedBB fullAABB = entity.func_174813_aQ();
						// 只检测包围盒上部区域
						double headRegionMinY = fullAABB.field_72338_b + (fullAABB.field_72337_e - fullAABB.field_72338_b) * 0.7; // 从70%高度开始
						// Worked example: a box from y=10 to y=13 gives a band from 12.1 (10 + 3 ×
						// 0.7) to 12.7, then grown by 0.2 on every side, so hits lower on an
						// enderman's body do not count.
						double headRegionMaxY = fullAABB.field_72337_e - 0.3; // 稍微减小上边界
						aabb = new AxisAlignedBB(
								fullAABB.field_72340_a,
								headRegionMinY,
								fullAABB.field_72339_c,
								fullAABB.field_72336_d,
								headRegionMaxY,
								fullAABB.field_72334_f
						).func_186662_g(0.2D); // 较小的扩展范围
					} else {
						// 其他生物略微扩大包围盒
						aabb = entity.func_174813_aQ().func_186662_g(0.3D);
					}

					// The segment ends at the first block or at range along the look line, so
					// boxes beyond that point give no intercept.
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

			// Null when no listed entity crossed the segment.
			return closestTarget;
		}

		// 只在服务端执行实际的命令和NBT设置逻辑
		@Override
		public void onUsingTick(ItemStack stack, EntityLivingBase entity, int count) {
			// Only a player user in the field_72995_K-false branch gets past here; any other case
			// does nothing.
			if (!entity.field_70170_p.field_72995_K && entity instanceof EntityPlayer) {
				EntityPlayer player = (EntityPlayer) entity;

				// 确保NBT标签存在
				if (!stack.func_77942_o()) {
					// Made up front so nbt below is never null for the flag read and write.
					stack.func_77982_d(new NBTTagCompound());
				}

				// 检查使用时长和是否已触发
				NBTTagCompound nbt = stack.func_77978_p();
				// With a 72000 duration this passes once count is 71999 or less; the flag then
				// stops further scans until func_77615_a removes it.
				if (count <= func_77626_a(stack) - 1 &&
						!nbt.func_74767_n("triggered")) {

					// A miss leaves the flag unset, so the next tick scans again.
					Entity target = findTargetInSight(player, 100.0D);
					if (target != null) {
						// Set before the effect, so each use handles one target even when no
						// command matches below.
						nbt.func_74757_a("triggered", true);
						// 特殊处理末影人
						if (target instanceof EntityEnderman) {
							((EntityEnderman) target).func_70624_b(player);
							// For an enderman, func_70624_b gets the player and a sound plays at
							// the enderman's position; no command runs.
							target.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
									SoundEvents.field_187533_aW,
									SoundCategory.HOSTILE, 1.0F, 1.0F);
						}
						// 指令处理
						else {
							// A type without an entry gives null here, ending the tick with the
							// flag already set.
							String command = ENTITY_COMMANDS.get(target.getClass());
							if (command != null) {
								// This sender returns true from func_70003_b for every permission
								// level and command, reports the player's world, position and
								// server, and drops any message sent to it, so command output is
								// not shown.
								ICommandSender silentSender = new ICommandSender() {
									@Override
									public String func_70005_c_() {
										return "SilentExecutor";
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
									public BlockPos func_180425_c() {
										return player.func_180425_c();
									}

									@Override
									public MinecraftServer func_184102_h() {
										return player.func_184102_h();
									}

									@Override
									public void func_145747_a(ITextComponent component) {
										// 不发送任何消息
									}

									@Override
									public boolean func_174792_t_() {
										return false;
									}
								};

								// Example: for a player named P1 and the ghast entry, the command
								// becomes advancement grant P1 only hgwsspyglasses:spyglassg.
								String finalCommand = command.replace("@p", player.func_70005_c_());
								player.func_184102_h().func_71187_D().func_71556_a(
										silentSender,
										finalCommand
								);
							}
						}
					}
				}
			}
		}
	}

}
