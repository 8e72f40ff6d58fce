/* Stand-in for Minecraft's FallingBlockEntity: a block that flies, falls unless it has no gravity, and lands as a block. */
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class FallingBlockEntity extends Entity {
    public int time;
    private BlockState blockState = Blocks.DIRT.defaultBlockState();

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) { super(type, level); }

    public static FallingBlockEntity fall(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity entity = new FallingBlockEntity(EntityType.FALLING_BLOCK, level);
        entity.blockState = state;
        entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        level.addFreshEntity(entity);
        return entity;
    }

    public BlockState getBlockState() { return blockState; }

    @Override
    public void tick() {
        super.tick();
        time++;
        if (!isNoGravity()) setDeltaMovement(getDeltaMovement().add(0, -0.04, 0));
        Vec3 next = position().add(getDeltaMovement());
        // This stub lands on any non-air block under the next position and always places itself
        // there, while Minecraft moves with collision and may drop an item instead.
        if (getDeltaMovement().y() < 0 && !level().getBlockState(BlockPos.containing(next)).isAir()) {
            level().setBlock(blockPosition(), blockState, Block.UPDATE_ALL);
            discard();
            return;
        }
        setPos(next.x(), next.y(), next.z());
        setDeltaMovement(getDeltaMovement().scale(0.98));
    }
}
