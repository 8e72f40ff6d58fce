/* Stand-in for Minecraft's DataComponentType: a named kind of value an item stack carries. */
package net.minecraft.core.component;

import java.util.HashMap;
import java.util.Map;

public final class DataComponentType<T> {
    private static final Map<String, DataComponentType<?>> BY_NAME = new HashMap<>();
    private final String name;

    public DataComponentType(String name) {
        this.name = name;
        BY_NAME.put(name, this);
    }

    public String name() { return name; }
    public static DataComponentType<?> byName(String name) { return BY_NAME.get(name); }
}
