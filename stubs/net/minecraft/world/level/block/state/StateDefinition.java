/* Stand-in for Minecraft's StateDefinition: every combination of a block's property values. */
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition {
    private final Map<String, Property<?>> properties = new LinkedHashMap<>();
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new LinkedHashMap<>();

    private StateDefinition(Block owner, List<Property<?>> props) {
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>(List.of(Map.of()));
        for (Property<?> p : props) {
            properties.put(p.getName(), p);
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> c : combos) {
                for (Comparable<?> v : p.getPossibleValues()) {
                    Map<Property<?>, Comparable<?>> m = new HashMap<>(c);
                    m.put(p, v);
                    next.add(m);
                }
            }
            combos = next;
        }
        for (Map<Property<?>, Comparable<?>> c : combos) states.put(c, new BlockState(owner, this, c));
    }

    public Property<?> getProperty(String name) { return properties.get(name); }
    public List<Property<?>> getProperties() { return List.copyOf(properties.values()); }
    public BlockState any() { return states.values().iterator().next(); }
    BlockState get(Map<Property<?>, Comparable<?>> values) { return states.get(values); }

    public static class Builder {
        private final Block owner;
        private final List<Property<?>> props = new ArrayList<>();

        public Builder(Block owner) { this.owner = owner; }
        /**
         * Adds properties without the checks Minecraft's builder makes, which throws on a
         * duplicate name; here a duplicate replaces the earlier name entry yet still multiplies
         * the states.
         */
        public Builder add(Property<?>... properties) { props.addAll(List.of(properties)); return this; }
        public StateDefinition create() { return new StateDefinition(owner, props); }
    }
}
