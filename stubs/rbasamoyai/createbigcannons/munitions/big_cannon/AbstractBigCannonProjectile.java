/* Stand-in for Create Big Cannons' AbstractBigCannonProjectile: moves, stops in blocks it cannot pass, then falls and slows. */
package rbasamoyai.createbigcannons.munitions.big_cannon;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import rbasamoyai.createbigcannons.index.CBCMunitionPropertiesHandlers;
import rbasamoyai.createbigcannons.munitions.ProjectileContext;
import rbasamoyai.createbigcannons.munitions.big_cannon.config.BigCannonCommonShellProperties;
import rbasamoyai.createbigcannons.munitions.config.components.BallisticPropertiesComponent;

public abstract class AbstractBigCannonProjectile extends Entity {
    private Vec3 orientation;
    private ItemStack tracer = ItemStack.EMPTY;

    protected AbstractBigCannonProjectile(EntityType<? extends AbstractBigCannonProjectile> type, Level level) { super(type, level); }

    public Vec3 getOrientation() { return orientation; }
    public void setOrientation(Vec3 orientation) { this.orientation = orientation; }
    public ItemStack getTracer() { return tracer; }
    public void setTracer(ItemStack tracer) { this.tracer = tracer; }
    protected boolean canHitEntity(Entity entity) { return entity != this && !entity.isRemoved(); }
    protected DamageSource indirectArtilleryFire(boolean fire) { return new DamageSource(fire ? "artillery_fire" : "artillery", this); }
    protected BigCannonCommonShellProperties getAllProperties() { return CBCMunitionPropertiesHandlers.COMMON_SHELL_BIG_CANNON_PROJECTILE.getPropertiesOf(this); }
    protected BallisticPropertiesComponent getBallisticProperties() { return getAllProperties().ballistics(); }
    protected ImpactResult calculateBlockPenetration(ProjectileContext ctx, BlockState state, BlockHitResult hit) {
        // Always stops and removes the projectile, unlike the library, which can also let it
        // penetrate or bounce depending on the block and the projectile.
        return new ImpactResult(ImpactResult.KinematicOutcome.STOP, true);
    }
    protected boolean onImpact(HitResult hit, ImpactResult impact, ProjectileContext ctx) { return false; }
    public void writeSpawnData(RegistryFriendlyByteBuf buf) { }
    public void readSpawnData(RegistryFriendlyByteBuf buf) { }

    @Override
    public void tick() {
        super.tick();
        Vec3 next = position().add(getDeltaMovement());
        setPos(next.x(), next.y(), next.z());
        BlockPos pos = BlockPos.containing(next);
        BlockState state = level().getBlockState(pos);
        // Tests only the block at the new position, so a fast projectile can skip over blocks it
        // passes between ticks; the library traces the whole path.
        if (!state.isAir() && !state.getCollisionShape(level(), pos).isEmpty()) {
            ProjectileContext ctx = new ProjectileContext(this);
            BlockHitResult hit = new BlockHitResult(next, pos);
            ImpactResult result = calculateBlockPenetration(ctx, state, hit);
            if (result.kinematics() == ImpactResult.KinematicOutcome.STOP) {
                onImpact(hit, result, ctx);
                if (result.shouldRemove()) discard(); else setDeltaMovement(Vec3.ZERO);
                return;
            }
        }
        BallisticPropertiesComponent ballistics = getBallisticProperties();
        Vec3 slowed = getDeltaMovement().scale(1 - ballistics.drag());
        setDeltaMovement(isNoGravity() ? slowed : slowed.add(0, ballistics.gravity(), 0));
    }

    public record ImpactResult(KinematicOutcome kinematics, boolean shouldRemove) {
        public enum KinematicOutcome { PENETRATE, STOP, BOUNCE }
    }
}
