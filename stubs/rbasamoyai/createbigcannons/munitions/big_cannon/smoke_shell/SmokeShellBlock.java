/* Stand-in for Create Big Cannons' SmokeShellBlock: only what this mod calls. */
package rbasamoyai.createbigcannons.munitions.big_cannon.smoke_shell;

import net.minecraft.world.entity.EntityType;

import rbasamoyai.createbigcannons.index.CBCEntityTypes;
import rbasamoyai.createbigcannons.munitions.big_cannon.ProjectileBlock;

public abstract class SmokeShellBlock extends ProjectileBlock<SmokeShellProjectile> {
    public SmokeShellBlock(Properties properties) { super(properties); }
    /**
     * Keeps no fuze here, unlike the library's fuzed shell block.
     */
    @Override public EntityType<? extends SmokeShellProjectile> getAssociatedEntityType() { return CBCEntityTypes.SMOKE_SHELL; }
}
