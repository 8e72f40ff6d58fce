/* Stand-in for Create Big Cannons' QuickfiringBreechBlockEntity: whether it is open, and its cooldown. */
package rbasamoyai.createbigcannons.cannons.big_cannons.breeches.quickfiring_breech;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import rbasamoyai.createbigcannons.cannons.big_cannons.BigCannonBlockEntity;

public class QuickfiringBreechBlockEntity extends BigCannonBlockEntity {
    public boolean open;
    public int interactionCooldown;

    public QuickfiringBreechBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
    public boolean isOpen() { return open; }
    public boolean onInteractionCooldown() { return interactionCooldown > 0; }
}
