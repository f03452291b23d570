// Stand-in of Minecraft 1.12.2 (not the game's code): held items and the hand in use, ticked as the game does.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
	private final ItemStack[] held = {ItemStack.field_190927_a, ItemStack.field_190927_a};
	private ItemStack activeStack = ItemStack.field_190927_a;
	private EnumHand activeHand;
	private int useCount;

	public EntityLivingBase(World world, float width, float height) {
		super(world, width, height);
	}

	@Override
	public boolean func_70067_L() {
		return true;
	}

	public ItemStack func_184586_b(EnumHand hand) {
		return held[hand.ordinal()];
	}

	public void setHeldItem(EnumHand hand, ItemStack stack) {
		held[hand.ordinal()] = stack;
	}

	public ItemStack func_184614_ca() {
		return func_184586_b(EnumHand.MAIN_HAND);
	}

	public ItemStack func_184592_cb() {
		return func_184586_b(EnumHand.OFF_HAND);
	}

	public void func_184598_c(EnumHand hand) {
		ItemStack stack = func_184586_b(hand);
		if (!stack.func_190926_b() && !func_184587_cr()) {
			activeStack = stack;
			activeHand = hand;
			useCount = stack.func_77973_b().func_77626_a(stack);
		}
	}

	public boolean func_184587_cr() {
		return !activeStack.func_190926_b();
	}

	public ItemStack func_184607_cu() {
		return activeStack;
	}

	public EnumHand func_184600_cs() {
		return activeHand;
	}

	public int func_184605_cv() {
		return useCount;
	}

	/** One use tick of the active stack, then the count goes down. */
	public void onUpdate() {
		if (func_184587_cr()) {
			activeStack.func_77973_b().onUsingTick(activeStack, this, useCount);
			useCount--;
		}
	}

	/** Letting go: the item hears of it, then the hand is no longer in use. */
	public void stopActiveHand() {
		if (func_184587_cr()) activeStack.func_77973_b().func_77615_a(activeStack, field_70170_p, this, useCount);
		resetActiveHand();
	}

	/** Ends the use without telling the item, as a change of the held stack does. */
	public void resetActiveHand() {
		activeStack = ItemStack.field_190927_a;
		activeHand = null;
		useCount = 0;
	}
}
