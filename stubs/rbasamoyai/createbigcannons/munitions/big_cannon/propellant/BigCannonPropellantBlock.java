/* Stand-in for Create Big Cannons' BigCannonPropellantBlock: only what this mod calls. */
package rbasamoyai.createbigcannons.munitions.big_cannon.propellant;

import net.minecraft.world.item.ItemStack;

import rbasamoyai.createbigcannons.munitions.big_cannon.BigCannonMunitionBlock;

public interface BigCannonPropellantBlock extends BigCannonMunitionBlock {
    float getChargePower(ItemStack stack);
    float getStressOnCannon(ItemStack stack);
}
