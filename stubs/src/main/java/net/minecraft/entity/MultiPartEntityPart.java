// Stand-in of Minecraft 1.12.2 (not the game's code): one hit box of a multipart entity.
package net.minecraft.entity;

public class MultiPartEntityPart extends Entity {
	public final IEntityMultiPart field_70259_a;

	public MultiPartEntityPart(IEntityMultiPart parent, float width, float height) {
		super(parent.getWorld(), width, height);
		field_70259_a = parent;
	}

	@Override
	public boolean func_70067_L() {
		return true;
	}
}
