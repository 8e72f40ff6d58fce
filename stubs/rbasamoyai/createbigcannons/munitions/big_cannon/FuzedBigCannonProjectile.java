/* Stand-in for Create Big Cannons' FuzedBigCannonProjectile: goes off when its fuze says so. */
package rbasamoyai.createbigcannons.munitions.big_cannon;

import net.minecraft.core.Position;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;

import rbasamoyai.createbigcannons.CreateBigCannons;
import rbasamoyai.createbigcannons.munitions.ShellExplosion;
import rbasamoyai.createbigcannons.munitions.fuzes.FuzeItem;

public abstract class FuzedBigCannonProjectile extends AbstractBigCannonProjectile {
    private ItemStack fuze = ItemStack.EMPTY;

    protected FuzedBigCannonProjectile(EntityType<? extends FuzedBigCannonProjectile> type, Level level) { super(type, level); }

    public ItemStack getFuze() { return fuze; }
    public void setFuze(ItemStack fuze) { this.fuze = fuze; }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide && !isRemoved() && fuze.getItem() instanceof FuzeItem item && item.onProjectileTick(fuze, this)) {
            detonate(position());
            discard();
        }
    }

    protected void detonate(Position pos) {
        CreateBigCannons.handleCustomExplosion(level(), new ShellExplosion(level(), this, indirectArtilleryFire(false), pos.x(), pos.y(),
                pos.z(), getAllProperties().explosion().explosivePower(), false, Explosion.BlockInteraction.DESTROY, true));
    }
}
