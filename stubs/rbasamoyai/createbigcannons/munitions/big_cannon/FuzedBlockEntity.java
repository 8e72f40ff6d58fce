/* Stand-in for Create Big Cannons' FuzedBlockEntity: a fuze beside the tracer, saved in its data. */
package rbasamoyai.createbigcannons.munitions.big_cannon;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class FuzedBlockEntity extends BigCannonProjectileBlockEntity {
    private ItemStack fuze = ItemStack.EMPTY;

    public FuzedBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    public boolean hasFuze() { return !fuze.isEmpty(); }
    public ItemStack getFuze() { return fuze; }
    public void setFuze(ItemStack fuze) { this.fuze = fuze; }

    @Override protected void saveAdditional(CompoundTag tag, RegistryAccess registries) {
        super.saveAdditional(tag, registries);
        if (hasFuze()) tag.put("Fuze", fuze.save(registries));
    }
    @Override protected void loadAdditional(CompoundTag tag, RegistryAccess registries) {
        super.loadAdditional(tag, registries);
        fuze = tag.contains("Fuze") ? ItemStack.parseOptional(registries, tag.getCompound("Fuze")) : ItemStack.EMPTY;
    }
}
