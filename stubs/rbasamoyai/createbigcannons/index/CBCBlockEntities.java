/* Stand-in for Create Big Cannons' CBCBlockEntities: only what this mod calls. */
package rbasamoyai.createbigcannons.index;

import java.util.Set;

import net.minecraft.world.level.block.entity.BlockEntityType;

import rbasamoyai.createbigcannons.munitions.big_cannon.BigCannonProjectileBlockEntity;

public final class CBCBlockEntities {
    public static final BlockEntityType<BigCannonProjectileBlockEntity> PROJECTILE_BLOCK = new BlockEntityType<>(
            (pos, state) -> new BigCannonProjectileBlockEntity(CBCBlockEntities.PROJECTILE_BLOCK, pos, state), Set.of());
}
