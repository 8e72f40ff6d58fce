/* Stand-in for Minecraft's DirectionalBlock: only what this mod calls. */
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public abstract class DirectionalBlock extends Block {
    public static final DirectionProperty FACING = DirectionProperty.create("facing");

    protected DirectionalBlock(Properties properties) { super(properties); }
    protected abstract MapCodec<? extends DirectionalBlock> codec();
    /**
     * Minecraft's DirectionalBlock adds no property itself; each subclass adds FACING.
     */
    @Override protected void createBlockStateDefinition(StateDefinition.Builder builder) { builder.add(FACING); }
}
