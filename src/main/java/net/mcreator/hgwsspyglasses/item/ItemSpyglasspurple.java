/*
 * Registers a purple spyglass item that, while held in use, looks up to 100 blocks along the
 * player's view for a parrot, ghast, ender dragon or enderman. On the client, starting and
 * stopping use tells GuiOverlayHandler to show or hide its overlay; on the server the same events
 * play the custom use and stop sounds. While the item is in use, the server checks a "triggered"
 * flag in the stack's NBT; the first target found sets it, and releasing the item clears it, so
 * one use fires at most once. An enderman is passed the player and a hostile sound plays at it,
 * while the other three run an advancement grant command for that player.
 */
package net.mcreator.hgwsspyglasses.item;

import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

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
public class ItemSpyglasspurple extends ElementsHgwsspyglassesMod.ModElement {
/**
 * Forge fills this from the registry once ItemCustom is registered under the same name, and it
 * stays null before that, so registerModels and the right-click overlay call both depend on
 * registration having happened first.
 */
@GameRegistry.ObjectHolder("hgwsspyglasses:spyglasspurple")
public static final Item item = null;
public ItemSpyglasspurple(ElementsHgwsspyglassesMod instance) {
super(instance, 11);
}

@Override
public void initElements() {
// A supplier is added, so the item object is built only when the element list creates its items.
elements.items.add(() -> new ItemCustom());
}

@SideOnly(Side.CLIENT)
@Override
public void registerModels(ModelRegistryEvent event) {
ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation("hgwsspyglasses:spyglasspurple", "inventory"));
}
public static class ItemCustom extends Item {
/**
 * onUsingTick looks keys up with the target's exact getClass(), so a subclass of these types finds
 * no command. The enderman has no entry because it is handled separately.
 */
private static final HashMap<Class<? extends net.minecraft.entity.Entity>, String> ENTITY_COMMANDS = new HashMap<Class<? extends net.minecraft.entity.Entity>, String>() {{
put(net.minecraft.entity.passive.EntityParrot.class,
        "advancement grant @p only hgwsspyglasses:spyglassp");
put(net.minecraft.entity.monster.EntityGhast.class,
        "advancement grant @p only hgwsspyglasses:spyglassg");
put(net.minecraft.entity.boss.EntityDragon.class,
        "advancement grant @p only hgwsspyglasses:spyglassd");
}};
public ItemCustom() {
func_77656_e(0);
field_77777_bU = 1;
func_77655_b("spyglasspurple");
// Must match the ObjectHolder and model names, or item stays null and the model is not bound.
setRegistryName("spyglasspurple");
func_77637_a(CreativeTabs.field_78040_i);
this.func_77664_n();
// The "model" property yields 1 when there is no holder or no world, 2 while the holder is using
// an ItemCustom in a world, and 0 otherwise. For example, a player holding the item idle in a
// world gets 0.
this.func_185043_a(new ResourceLocation("model"), new IItemPropertyGetter() {
	@SideOnly(Side.CLIENT)
	public float func_185085_a(ItemStack stack, @Nullable World worldIn, @Nullable EntityLivingBase entityIn) {
		if (entityIn == null)
			return 1f;

		if (entityIn != null && entityIn.func_184607_cu().func_77973_b() instanceof ItemCustom) {
			if (entityIn.func_184605_cv() > 0) {
				return worldIn == null ? 1 : 2;
			}
		}
		return worldIn == null ? 1 : 0;
	}
});
}

@Override
public void func_77624_a(ItemStack itemstack, World world, List<String> list, ITooltipFlag flag) {
super.func_77624_a(itemstack, world, list, flag);
list.add("神秘的紫色望远镜，适合观察危险的生物...");
}
@Override
public int func_77619_b() {
return 0;
}

@Override
public int func_77626_a(ItemStack itemstack) {
	// onUsingTick compares its count against this value minus one.
	return 72000;
}

@Override
public float func_150893_a(ItemStack stack, IBlockState state) {
	return 1f;
}

@Override
public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
	ItemStack itemstack = player.func_184586_b(hand);

	// On the client, the overlay is told to open only if it is not already OPENING or OPENED, so a
	// repeated press does not restart it.
	if (world.field_72995_K && !player.func_184587_cr()) {
		GuiOverlayHandler.PlayerOverlayState state = GuiOverlayHandler.getPlayerState();
        if (state.overlayState != GuiOverlayHandler.State.OPENING && state.overlayState != GuiOverlayHandler.State.OPENED) {
            GuiOverlayHandler.updateItemUsage(true, ItemSpyglasspurple.item); 
            System.out.println("[HgwsSpyglasses] ItemSpyglasspurple right-click triggered, client notifying GuiOverlayHandler, hand=" + hand);
        }
    }
	// The sound is played only on the server with a null player argument, so the sound reaches the
	// user as well as other nearby players.
	if (!world.field_72995_K) {
		world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
				net.minecraft.util.SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("hgwsspyglasses:use")),
				SoundCategory.PLAYERS, 1.0f, 1.0f);
	}
	// The hand is marked active even on the client, so both sides run the use ticks and the stop
	// handler.
	player.func_184598_c(hand);

	return new ActionResult<>(EnumActionResult.SUCCESS, itemstack);
}

@Override
public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) {
	if (world.field_72995_K && entity instanceof EntityPlayer) {
        GuiOverlayHandler.updateItemUsage(false, null);
        System.out.println("[HgwsSpyglasses] Player stopped using ItemSpyglasspurple, client notifying GuiOverlayHandler");
    }
	if (!world.field_72995_K && entity instanceof EntityPlayer) {
		// Removing the flag lets the next use trigger again; a stack without NBT was never
		// triggered.
		if (stack.func_77942_o()) {
			stack.func_77978_p().func_82580_o("triggered");
		}
		world.func_184148_a(null, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v,
				net.minecraft.util.SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("hgwsspyglasses:stop")),
				SoundCategory.PLAYERS, 1.0f, 1.0f);
	}
}

@Override
public EnumAction func_77661_b(ItemStack stack) {
	return EnumAction.BOW;
}

/**
 * Returns a target in three stages. First it ray traces from the eyes to range along the look
 * vector. If that trace hits a listed type directly, it is returned at once. Otherwise it scans
 * nearby entities and keeps the one whose padded box meets the eye-to-end segment nearest the
 * eyes. It returns null when nothing qualifies.
 */
private Entity findTargetInSight(EntityPlayer player, double range) {
    Vec3d eyes = player.func_174824_e(1.0F);
    Vec3d look = player.func_70676_i(1.0F);
    Vec3d end = eyes.func_72441_c(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range);
    RayTraceResult result = player.field_70170_p.func_147447_a(eyes, end, false, true, false);
    // A block hit ends the look line there, so nothing behind it is seen.
    if (result != null && result.field_72313_a == RayTraceResult.Type.BLOCK) {
        end = result.field_72307_f;
    }
    if (result != null && result.field_72313_a == RayTraceResult.Type.ENTITY) {
        Entity entity = result.field_72308_g;
        // A hit on an ender dragon part is mapped to the dragon itself, which is also the key used
        // by ENTITY_COMMANDS.
        if (entity instanceof MultiPartEntityPart) {
            IEntityMultiPart parent = ((MultiPartEntityPart) entity).field_70259_a;
            if (parent instanceof EntityDragon)
                return (EntityDragon) parent;
        }
        if (entity instanceof EntityParrot || entity instanceof EntityGhast
                || entity instanceof EntityDragon || entity instanceof EntityEnderman) {
            return entity;
        }
    }
    // The search box is the player's box stretched by look times range and then grown by 1 on
    // every side, so it covers the whole look line.
    List<Entity> entities = player.field_70170_p.func_72839_b(
            player, player.func_174813_aQ()
                    .func_72321_a(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range)
                    .func_186662_g(1)
    );
    Entity closestTarget = null;
    // This starts at range squared, 10000 for range 100, and is compared with the squared
    // eye-to-intercept distance, so a closer hit always replaces a farther one.
    double closestDistance = range * range;
    for (Entity entity : entities) {
        if (!entity.func_70067_L()) {
            continue;
        }
        if (entity instanceof MultiPartEntityPart) {
            IEntityMultiPart parent = ((MultiPartEntityPart) entity).field_70259_a;
            if (parent instanceof EntityDragon) {
                AxisAlignedBB aabb = entity.func_174813_aQ().func_186662_g(0.3);
                RayTraceResult intercept = aabb.func_72327_a(eyes, end);
                if (intercept != null) {
                    double distance = eyes.func_72436_e(intercept.field_72307_f);
                    if (distance < closestDistance) {
                        closestDistance = distance;
                        closestTarget = (EntityDragon) parent;
                    }
                }
                // After a dragon part has been tested, the loop moves on, so the part is never
                // treated as a target itself.
                continue;
            }
        }
        if (entity instanceof EntityParrot || entity instanceof EntityGhast
                || entity instanceof EntityDragon || entity instanceof EntityEnderman) {
            AxisAlignedBB aabb;
            if (entity instanceof EntityEnderman) {
                // Only the upper (head) part of the enderman counts as a hit
                AxisAlignedBB fullAABB = entity.func_174813_aQ();
                // For example, a box from y 0 to 2.9 gives a head band from 2.03 to 2.6, which the
                // 0.2 growth widens to 1.83 to 2.8.
                double headRegionMinY = fullAABB.field_72338_b + (fullAABB.field_72337_e - fullAABB.field_72338_b) * 0.7;
                double headRegionMaxY = fullAABB.field_72337_e - 0.3;
                aabb = new AxisAlignedBB(fullAABB.field_72340_a, headRegionMinY, fullAABB.field_72339_c, fullAABB.field_72336_d, headRegionMaxY, fullAABB.field_72334_f)
                        .func_186662_g(0.2);
            } else {
                // Other targets get 0.3 of padding on each side, which makes small targets such as
                // parrots easier to hit.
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

    return closestTarget;
}

@Override
public void onUsingTick(ItemStack stack, EntityLivingBase entity, int count) {
	if (!entity.field_70170_p.field_72995_K && entity instanceof EntityPlayer) {
		EntityPlayer player = (EntityPlayer) entity;

		if (!stack.func_77942_o()) {
			stack.func_77982_d(new NBTTagCompound());
		}
		NBTTagCompound nbt = stack.func_77978_p();

		// With a use length of 72000, the search runs once count is 71999 or less, so a tick with
		// count at 72000 does nothing.
		if (count <= this.func_77626_a(stack) - 1) {
			// Once the flag is set, later ticks skip the search until the stop handler removes it.
			if (!nbt.func_74767_n("triggered")) {
				Entity target = findTargetInSight(player, 100.0);
				if (target != null) {
					nbt.func_74757_a("triggered", true);
					if (target instanceof EntityEnderman) {
						((EntityEnderman) target).func_70624_b(player);
						target.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
								net.minecraft.init.SoundEvents.field_187533_aW,
								SoundCategory.HOSTILE, 1.0F, 1.0F);
					} else {
						String command = ENTITY_COMMANDS.get(target.getClass());
						if (command != null) {
							// The sender passes every permission check, drops every message sent
							// to it, and borrows the player's server, world and position.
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

							// Replacing "@p" with the player's name makes the grant go to this
							// player rather than to whoever the selector would pick.
							String finalCommand = command.replace("@p", player.func_70005_c_());

							// The command goes to the server's command handler, run as
							// silentSender, so its output is discarded.
							player.func_184102_h().func_71187_D()
									.func_71556_a(silentSender, finalCommand);
						}
					}
				}
			}
		}
	}
}
}
}
