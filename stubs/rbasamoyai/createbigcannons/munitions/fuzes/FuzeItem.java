/* Stand-in for Create Big Cannons' FuzeItem: a timer in the stack that counts down each projectile tick. */
package rbasamoyai.createbigcannons.munitions.fuzes;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import rbasamoyai.createbigcannons.index.CBCDataComponents;
import rbasamoyai.createbigcannons.munitions.big_cannon.AbstractBigCannonProjectile;

public class FuzeItem extends Item {
    public FuzeItem(Properties properties) { super(properties); }

    public boolean onProjectileTick(ItemStack stack, AbstractBigCannonProjectile projectile) {
        Integer timer = stack.get(CBCDataComponents.FUZE_TIMER);
        if (timer == null) return false;
        stack.set(CBCDataComponents.FUZE_TIMER, timer - 1);
        return timer - 1 <= 0;
    }
}
