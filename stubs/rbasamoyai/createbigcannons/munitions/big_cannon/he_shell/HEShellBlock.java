/* Stand-in for Create Big Cannons' HEShellBlock: only what this mod calls. */
package rbasamoyai.createbigcannons.munitions.big_cannon.he_shell;

import net.minecraft.world.entity.EntityType;

import rbasamoyai.createbigcannons.index.CBCEntityTypes;
import rbasamoyai.createbigcannons.munitions.big_cannon.ProjectileBlock;

public abstract class HEShellBlock extends ProjectileBlock<HEShellProjectile> {
    public HEShellBlock(Properties properties) { super(properties); }
    @Override public EntityType<? extends HEShellProjectile> getAssociatedEntityType() { return CBCEntityTypes.HE_SHELL; }
}
