/* Stand-in for Minecraft's EntityDataSerializers: only what this mod calls. */
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() { };
}
