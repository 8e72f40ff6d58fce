/* Stand-in for Create Big Cannons' BigCannonPropellantBlock: only what this mod calls. */
package rbasamoyai.createbigcannons.munitions.big_cannon.propellant;

import net.minecraft.world.item.ItemStack;

public interface BigCannonPropellantBlock {
    float getChargePower(ItemStack stack);
    float getStressOnCannon(ItemStack stack);
}
