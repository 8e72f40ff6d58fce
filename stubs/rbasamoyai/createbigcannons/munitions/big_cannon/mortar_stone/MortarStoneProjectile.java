/* Stand-in for Create Big Cannons' MortarStoneProjectile: only what this mod calls. */
package rbasamoyai.createbigcannons.munitions.big_cannon.mortar_stone;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import rbasamoyai.createbigcannons.munitions.big_cannon.FuzedBigCannonProjectile;

public class MortarStoneProjectile extends FuzedBigCannonProjectile {
    public MortarStoneProjectile(EntityType<? extends MortarStoneProjectile> type, Level level) { super(type, level); }
}
