/* Stand-in for Minecraft's ItemStack: an item, a count and data components, saved by the item's registry name. */
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    public boolean isEmpty() { return item == null || count <= 0; }
    public Item getItem() { return isEmpty() ? null : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void shrink(int n) { count -= n; }
    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) { return has(type) ? get(type) : fallback; }
    public <T> void set(DataComponentType<? super T> type, T value) { components.put(type, value); }

    public CompoundTag save(RegistryAccess registries) {
        CompoundTag tag = new CompoundTag();
        // Nothing here stops an empty stack from being saved, while Minecraft refuses to encode
        // one.
        tag.putString("id", registries.registryOrThrow(Registries.ITEM).getKey(item).toString());
        tag.putInt("count", count);
        CompoundTag data = new CompoundTag();
        components.forEach((type, value) -> {
            // Only integer and boolean component values are written, keyed by the type's name,
            // while Minecraft encodes every persistent component through its codec.
            if (value instanceof Integer i) data.putInt(type.name(), i);
            else if (value instanceof Boolean b) data.putBoolean(type.name(), b);
        });
        tag.put("components", data);
        return tag;
    }

    public static ItemStack parseOptional(RegistryAccess registries, CompoundTag tag) {
        Item item = registries.<Item>registryOrThrow(Registries.ITEM).get(ResourceLocation.parse(tag.getString("id")));
        if (item == null) return EMPTY;
        ItemStack stack = new ItemStack(item, tag.getInt("count"));
        CompoundTag data = tag.getCompound("components");
        for (String name : data.getAllKeys()) {
            DataComponentType<?> type = DataComponentType.byName(name);
            if (type != null) stack.components.put(type, data.get(name));
        }
        return stack;
    }
}
