/* Stand-in for Create Big Cannons' ProjectileBlock: a one-block munition that a cannon loads and fires. */
package rbasamoyai.createbigcannons.munitions.big_cannon;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo;

import rbasamoyai.createbigcannons.index.CBCBlockEntities;

public abstract class ProjectileBlock<T extends AbstractBigCannonProjectile> extends DirectionalBlock implements EntityBlock, BigCannonMunitionBlock {
    protected ProjectileBlock(Properties properties) { super(properties); }

    public abstract EntityType<? extends T> getAssociatedEntityType();
    public BlockEntityType<? extends BigCannonProjectileBlockEntity> getBlockEntityType() { return CBCBlockEntities.PROJECTILE_BLOCK; }
    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return getBlockEntityType().create(pos, state); }

    public int getExpectedSize() { return 1; }
    public boolean isValidAddition(List<StructureBlockInfo> total, StructureBlockInfo data, int index, Direction dir) { return total.size() <= getExpectedSize(); }
    public boolean isComplete(List<StructureBlockInfo> total, Direction dir) { return total.size() == getExpectedSize(); }
    public AbstractBigCannonProjectile getProjectile(Level level, List<StructureBlockInfo> blocks) {
        AbstractBigCannonProjectile projectile = getAssociatedEntityType().create(level);
        StructureBlockInfo first = blocks.get(0);
        if (first.nbt() != null && newBlockEntity(first.pos(), first.state()) instanceof BigCannonProjectileBlockEntity be) {
            be.loadWithComponents(first.nbt(), level.registryAccess());
            projectile.setTracer(be.getItem(0));
            if (be instanceof FuzedBlockEntity fuzedBe && projectile instanceof FuzedBigCannonProjectile fuzed) fuzed.setFuze(fuzedBe.getFuze());
        }
        return projectile;
    }
    public AbstractBigCannonProjectile getProjectile(Level level, BlockPos pos, BlockState state) {
        return getProjectile(level, List.of(new StructureBlockInfo(pos, state, null)));
    }

    @Override
    public StructureBlockInfo getHandloadingInfo(ItemStack stack, BlockPos localPos, Direction cannonOrientation, RegistryAccess registries) {
        // This stub ignores the stack and gives an empty tag, unlike Create Big Cannons, which
        // carries the item's stored block entity data into the loaded block.
        return new StructureBlockInfo(localPos, defaultBlockState().setValue(FACING, cannonOrientation), new CompoundTag());
    }
}
