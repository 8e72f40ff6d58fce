/* Stand-in for Create Big Cannons' ShrapnelShellBlock: only what this mod calls. */
package rbasamoyai.createbigcannons.munitions.big_cannon.shrapnel;

import net.minecraft.world.entity.EntityType;

import rbasamoyai.createbigcannons.index.CBCEntityTypes;
import rbasamoyai.createbigcannons.munitions.big_cannon.ProjectileBlock;

public abstract class ShrapnelShellBlock extends ProjectileBlock<ShrapnelShellProjectile> {
    public ShrapnelShellBlock(Properties properties) { super(properties); }
    /**
     * Keeps no fuze here, unlike the library's fuzed shell block.
     */
    @Override public EntityType<? extends ShrapnelShellProjectile> getAssociatedEntityType() { return CBCEntityTypes.SHRAPNEL_SHELL; }
}
