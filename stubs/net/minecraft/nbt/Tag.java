/* Stand-in for Minecraft's Tag: only what this mod calls. */
package net.minecraft.nbt;

public interface Tag {
    int TAG_LIST = 9;
    int TAG_COMPOUND = 10;
}
