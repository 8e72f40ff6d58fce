/* Stand-in for Minecraft's RegistryFriendlyByteBuf: values read back in the order they were written. */
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

public class RegistryFriendlyByteBuf {
    private final List<Integer> ints = new ArrayList<>();
    private int readIndex;

    public void writeVarInt(int v) { ints.add(v); }
    public int readVarInt() { return ints.get(readIndex++); }
}
