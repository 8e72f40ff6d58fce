/* Stand-in for Create Big Cannons' BigCannonProjectileBlockEntity: a tracer in slot 0, saved in its data. */
package rbasamoyai.createbigcannons.munitions.big_cannon;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class BigCannonProjectileBlockEntity extends BlockEntity {
    private ItemStack tracer = ItemStack.EMPTY;

    public BigCannonProjectileBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    public ItemStack getItem(int slot) { return slot == 0 ? tracer : ItemStack.EMPTY; }
    public void setItem(int slot, ItemStack stack) { if (slot == 0) tracer = stack; }

    @Override protected void saveAdditional(CompoundTag tag, RegistryAccess registries) {
        if (!tracer.isEmpty()) tag.put("Tracer", tracer.save(registries));
    }
    @Override protected void loadAdditional(CompoundTag tag, RegistryAccess registries) {
        tracer = tag.contains("Tracer") ? ItemStack.parseOptional(registries, tag.getCompound("Tracer")) : ItemStack.EMPTY;
    }
}
