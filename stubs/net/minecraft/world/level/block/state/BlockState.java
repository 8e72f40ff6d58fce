/* Stand-in for Minecraft's BlockState: a block with one value for each of its properties. */
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;
    private final StateDefinition owner;
    private final Map<Property<?>, Comparable<?>> values;

    BlockState(Block block, StateDefinition owner, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.owner = owner;
        this.values = values;
        Block.BLOCK_STATE_REGISTRY.add(this);
    }

    public Block getBlock() { return block; }
    public boolean is(Block b) { return block == b; }
    public boolean is(TagKey<Block> tag) { return tag.values().contains(block); }
    /**
     * Only the one air block counts here, while Minecraft also treats cave air and void air as
     * air.
     */
    public boolean isAir() { return block == Blocks.AIR; }
    public boolean hasProperty(Property<?> p) { return values.containsKey(p); }
    public java.util.Collection<Property<?>> getProperties() { return owner.getProperties(); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> p) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("No property " + p.getName() + " on " + block);
        return (T) values.get(p);
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> p, V value) {
        if (!values.containsKey(p) || !p.getPossibleValues().contains(value))
            throw new IllegalArgumentException("Cannot set " + p.getName() + " to " + value);
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(p, value);
        return owner.get(changed);
    }

    public BlockState setValueByName(Property<?> p, String name) { return with(p, name); }
    private <T extends Comparable<T>> BlockState with(Property<T> p, String name) {
        return p.getValue(name).map(v -> setValue(p, v)).orElse(this);
    }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
        return block.getCollisionShape(this, level, pos, CollisionContext.empty());
    }
    public FluidState getFluidState() { return new FluidState(!block.properties().isLiquid()); }
    public float getDestroySpeed(BlockGetter level, BlockPos pos) { return block.properties().getDestroyTime(); }
    public SoundType getSoundType() { return block.properties().getSoundType(); }
    @Override public String toString() { return block + values.toString(); }
}
