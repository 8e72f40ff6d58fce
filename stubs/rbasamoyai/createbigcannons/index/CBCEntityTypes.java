/* Stand-in for Create Big Cannons' CBCEntityTypes: the stock projectiles. */
package rbasamoyai.createbigcannons.index;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

import rbasamoyai.createbigcannons.munitions.big_cannon.he_shell.HEShellProjectile;
import rbasamoyai.createbigcannons.munitions.big_cannon.mortar_stone.MortarStoneProjectile;
import rbasamoyai.createbigcannons.munitions.big_cannon.shrapnel.ShrapnelShellProjectile;
import rbasamoyai.createbigcannons.munitions.big_cannon.smoke_shell.SmokeShellProjectile;
import rbasamoyai.createbigcannons.munitions.big_cannon.solid_shot.SolidShotProjectile;

/**
 * These projectile types are built but never registered in this stub, while Create Big Cannons
 * registers them in the game's entity type registry.
 */
public final class CBCEntityTypes {
    public static final EntityType<SolidShotProjectile> SHOT = EntityType.Builder.<SolidShotProjectile>of(SolidShotProjectile::new, MobCategory.MISC).build("shot");
    public static final EntityType<HEShellProjectile> HE_SHELL = EntityType.Builder.<HEShellProjectile>of(HEShellProjectile::new, MobCategory.MISC).build("he_shell");
    public static final EntityType<ShrapnelShellProjectile> SHRAPNEL_SHELL = EntityType.Builder.<ShrapnelShellProjectile>of(ShrapnelShellProjectile::new, MobCategory.MISC).build("shrapnel_shell");
    public static final EntityType<SmokeShellProjectile> SMOKE_SHELL = EntityType.Builder.<SmokeShellProjectile>of(SmokeShellProjectile::new, MobCategory.MISC).build("smoke_shell");
    public static final EntityType<MortarStoneProjectile> MORTAR_STONE = EntityType.Builder.<MortarStoneProjectile>of(MortarStoneProjectile::new, MobCategory.MISC).build("mortar_stone");
}
