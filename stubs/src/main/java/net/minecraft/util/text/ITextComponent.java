// Stand-in of Minecraft 1.12.2 (not the game's code): a chat message; the mod only passes it on.
package net.minecraft.util.text;

public interface ITextComponent {
}
