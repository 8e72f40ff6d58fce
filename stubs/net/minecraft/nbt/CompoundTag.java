/* Stand-in for Minecraft's CompoundTag: named values, each a number, flag, string or nested tag. */
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean contains(String key) { return values.containsKey(key); }
    /**
     * Only list and compound numbers are checked; any other number matches any present value,
     * unlike Minecraft's exact type test.
     */
    public boolean contains(String key, int type) {
        Object v = values.get(key);
        return type == TAG_LIST ? v instanceof ListTag : type == TAG_COMPOUND ? v instanceof CompoundTag : v != null;
    }
    public Set<String> getAllKeys() { return values.keySet(); }
    public Object get(String key) { return values.get(key); }
    public void put(String key, Tag tag) { values.put(key, tag); }
    public void putInt(String key, int v) { values.put(key, v); }
    public void putDouble(String key, double v) { values.put(key, v); }
    public void putBoolean(String key, boolean v) { values.put(key, v); }
    public void putString(String key, String v) { values.put(key, v); }
    public int getInt(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public double getDouble(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }
    public boolean getBoolean(String key) { return Boolean.TRUE.equals(values.get(key)); }
    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
    /**
     * The element type is ignored; Minecraft gives an empty list on a mismatch.
     */
    public ListTag getList(String key, int type) { return values.get(key) instanceof ListTag t ? t : new ListTag(); }
}
