package com.example.cbcenhancedshells.rocket;

import com.example.cbcenhancedshells.CBCESBlocks;
import com.example.cbcenhancedshells.CBCESEntityTypes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import rbasamoyai.createbigcannons.index.CBCDataComponents;
import rbasamoyai.createbigcannons.index.CBCMunitionPropertiesHandlers;
import rbasamoyai.createbigcannons.munitions.ProjectileContext;
import rbasamoyai.createbigcannons.munitions.big_cannon.AbstractBigCannonProjectile;
import rbasamoyai.createbigcannons.munitions.big_cannon.FuzedBigCannonProjectile;
import rbasamoyai.createbigcannons.munitions.big_cannon.ProjectileBlock;
import rbasamoyai.createbigcannons.munitions.big_cannon.config.BigCannonCommonShellProperties;
import rbasamoyai.createbigcannons.munitions.big_cannon.config.BigCannonProjectilePropertiesComponent;
import rbasamoyai.createbigcannons.munitions.config.components.BallisticPropertiesComponent;
import rbasamoyai.createbigcannons.munitions.config.components.EntityDamagePropertiesComponent;
import rbasamoyai.createbigcannons.munitions.fuzes.FuzeItem;

/**
 * Rocket entity built from a stack of {@link BlockState}s. Flies as a
 * ballistic projectile, with an additional per-tick thrust acceleration
 * during an initial thrust window. Propellant charges increase the thrust
 * duration.
 */
public class RocketEntity extends AbstractBigCannonProjectile {

    /**
     * Ticks of thrust still to burn. It is synced so the client can apply the same thrust and draw
     * the wobble. The server counts it down once per tick until it reaches 0.
     */
    private static final EntityDataAccessor<Integer> THRUST_REMAINING =
            SynchedEntityData.defineId(RocketEntity.class, EntityDataSerializers.INT);

    /** Stored as the direction's 3D data value so it can be synced as an int. */
    private static final EntityDataAccessor<Integer> LAUNCH_DIR_ID =
            SynchedEntityData.defineId(RocketEntity.class, EntityDataSerializers.INT);

    /** The rocket's block stack, bottom (index 0) to top (last). Non-final so save/reload can populate. */
    private List<BlockState> stackedBlocks = new ArrayList<>();

    /**
     * This is the full burn length, 30 ticks per powder item with a floor of one item. So 0 or 1
     * powder gives 30 ticks, and 3 powder gives 90.
     */
    private int thrustTicksTotal = 0;

    /* Optional airburst timer in flight ticks. -1 = disabled. */
    private int airburstTicks = -1;
    /**
     * Counts every tick, including grace ticks. The airburst timer and the apogee check compare
     * against it, and it is saved so a reloaded rocket keeps its schedule.
     */
    private int flightTick = 0;

    /** Fuze item fitted to the rocket's payload, or empty. */
    private ItemStack payloadFuze = ItemStack.EMPTY;
    /** Tracer fitted to the rocket's payload, or empty. */
    private ItemStack payloadTracer = ItemStack.EMPTY;

    /** If true, detonate at apogee. */
    private boolean autoApogeeAirburst = false;
    /**
     * Vertical velocity from the previous tick. NaN means no sample yet, so the apogee check
     * cannot fire on its first reading.
     */
    private double lastVy = Double.NaN;

    /** Exact launch direction when fired from a cannon; drives the thrust direction. */
    private Vec3 launchVector = null;

    /** Thrust acceleration per tick applied along the thrust direction. */
    private static final double THRUST_ACCEL = 0.10D;

    /**
     * Thrust duration scales linearly with propellant (number of powder items).
     * One item of powder burns for 1.5 seconds, 3 items for 4.5s, etc.
     */
    private static final int THRUST_TICKS_PER_POWDER = 30;

    /**
     * Ticks after spawn during which the rocket ignores block collisions,
     * entity hits and impacts, so it does not detonate right at launch.
     */
    private static final int SPAWN_GRACE_TICKS = 15;

    /**
     * Counts down to 0 and then stays there. Only the value 0 turns on block, entity and impact
     * hits. This count is saved, so a reloaded rocket keeps what is left of its grace window.
     */
    private int spawnGraceTicks = SPAWN_GRACE_TICKS;

    public RocketEntity(EntityType<? extends RocketEntity> type, Level level) {
        super(type, level);
    }

    /** Creates a rocket at the given base position, launched along {@code facing}. */
    public static RocketEntity create(ServerLevel level, BlockPos basePos, Direction facing,
                                      List<BlockState> stack, int powderCount, int airburstTicks,
                                      ItemStack payloadFuze, ItemStack payloadTracer, boolean autoApogeeAirburst) {
        // A null stack throws here. The list is copied so later changes by the caller do not alter
        // the rocket.
        RocketEntity rocket = new RocketEntity(CBCESEntityTypes.ROCKET.get(), level);
        rocket.stackedBlocks = new ArrayList<>(stack);
        // Math.max makes sure a rocket with no powder still burns for 30 ticks.
        rocket.thrustTicksTotal = THRUST_TICKS_PER_POWDER * Math.max(1, powderCount);
        rocket.airburstTicks = airburstTicks;
        rocket.payloadFuze = payloadFuze == null ? ItemStack.EMPTY : payloadFuze.copy();
        rocket.payloadTracer = payloadTracer == null ? ItemStack.EMPTY : payloadTracer.copy();
        rocket.autoApogeeAirburst = autoApogeeAirburst;
        // The synced value has to be set after thrustTicksTotal, otherwise the countdown would
        // start from its defined default of 0 and no thrust would ever apply.
        rocket.getEntityData().set(THRUST_REMAINING, rocket.thrustTicksTotal);
        rocket.getEntityData().set(LAUNCH_DIR_ID, facing.get3DDataValue());
        // The origin sits at the bottom-centre of the base block. Stack index i is drawn and
        // tested i blocks further along the orientation.
        rocket.setPos(basePos.getX() + 0.5, basePos.getY(), basePos.getZ() + 0.5);
        Vec3 launchVec = Vec3.atLowerCornerOf(facing.getNormal());
        // The rocket starts at 0.5 blocks per tick along the facing, before any thrust is added.
        rocket.setDeltaMovement(launchVec.scale(0.5));
        rocket.setOrientation(launchVec);
        return rocket;
    }

    public List<BlockState> getStackedBlocks() { return stackedBlocks; }
    public int getThrustRemaining() { return this.getEntityData().get(THRUST_REMAINING); }
    public int getThrustTotal() { return thrustTicksTotal; }
    public Direction getLaunchDirection() { return Direction.from3DDataValue(this.getEntityData().get(LAUNCH_DIR_ID)); }

    /** Returns the exact launch vector if set, otherwise the direction estimated from LAUNCH_DIR_ID. */
    public Vec3 getThrustDirection() {
        // A cannon launch gives an exact vector. The synced direction only snaps to one of six
        // axes, and the client never receives launchVector, so client thrust always follows that
        // axis.
        if (launchVector != null) return launchVector;
        return Vec3.atLowerCornerOf(getLaunchDirection().getNormal());
    }

    /**
     * Sets up a rocket fired from a cannon: stack, thrust duration, exact
     * launch vector, payload fuze and tracer, and the auto-apogee option.
     */
    public void configureForCannon(List<BlockState> stack, int powderCount,
                                   Vec3 launchVec, ItemStack payloadFuze, ItemStack payloadTracer,
                                   boolean autoApogee) {
        this.stackedBlocks = new ArrayList<>(stack);
        this.thrustTicksTotal = THRUST_TICKS_PER_POWDER * Math.max(1, powderCount);
        // Normalised so that THRUST_ACCEL adds exactly 0.10 blocks per tick per tick along the
        // launch line. A zero vector here would give a non-finite direction.
        this.launchVector = launchVec.normalize();
        this.payloadFuze = payloadFuze == null ? ItemStack.EMPTY : payloadFuze.copy();
        this.payloadTracer = payloadTracer == null ? ItemStack.EMPTY : payloadTracer.copy();
        this.autoApogeeAirburst = autoApogee;
        this.getEntityData().set(THRUST_REMAINING, thrustTicksTotal);
        // This is the nearest axis to the launch vector, for example (0.3, 0.9, 0.1) becomes UP.
        // It is kept for sync and as a fallback for thrust and orientation.
        this.getEntityData().set(LAUNCH_DIR_ID,
            Direction.getNearest(launchVec.x, launchVec.y, launchVec.z).get3DDataValue());
        this.setOrientation(launchVector);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(THRUST_REMAINING, 0);
        builder.define(LAUNCH_DIR_ID, Direction.UP.get3DDataValue());
    }

    @Override
    public void tick() {
        // This runs on both client and server. Only the server-side trigger checks below read
        // flightTick.
        flightTick++;

        if (spawnGraceTicks > 0) spawnGraceTicks--;

        // Check airburst triggers before doing anything else.
        // The loaded fuze item takes priority; otherwise fall back to the
        // numeric airburstTicks value, then the auto-apogee trigger.
        if (!level().isClientSide && !payloadFuze.isEmpty()
                && payloadFuze.getItem() instanceof FuzeItem fuzeItem
                && fuzeItem.onProjectileTick(payloadFuze, this)) {
            airburst();
            return;
        }
        // A value of 0 or -1 turns the timer off. A value of 40, for example, bursts on the 40th
        // tick of flight.
        if (!level().isClientSide && airburstTicks > 0 && flightTick >= airburstTicks) {
            airburst();
            return;
        }
        // The first 5 ticks are skipped so that launch motion is not read as apogee. The burst
        // happens on the first tick where vy drops from above 0 to 0 or below.
        if (!level().isClientSide && autoApogeeAirburst && flightTick > 5) {
            double vy = this.getDeltaMovement().y;
            if (!Double.isNaN(lastVy) && lastVy > 0 && vy <= 0) {
                airburst();
                return;
            }
            lastVy = vy;
        }

        // Read once and reused after super.tick(), so particles and sound still play on the last
        // thrust tick even though the synced value has already dropped to 0.
        int thrust = getThrustRemaining();
        if (thrust > 0) {
            Vec3 dirVec = getThrustDirection();
            // Thrust is added before super.tick() so this tick's movement already includes it.
            this.setDeltaMovement(this.getDeltaMovement().add(dirVec.scale(THRUST_ACCEL)));
            // Only the server decrements the counter. The client gets the new value through entity
            // data sync.
            if (!level().isClientSide) this.getEntityData().set(THRUST_REMAINING, thrust - 1);
        }

        super.tick();

        // Manual collision check: if the block at the rocket's front tip
        // (along its orientation) has a collision shape, release the payload.
        if (spawnGraceTicks <= 0 && !level().isClientSide && !isRemoved()) {
            // For a 3-block stack, the tip is 2 blocks along the orientation from the origin.
            int stackLen = Math.max(1, stackedBlocks.size());
            Vec3 dirVec = getOrientation();
            if (dirVec == null || dirVec.lengthSqr() < 1e-6) {
                Direction d = getLaunchDirection();
                dirVec = Vec3.atLowerCornerOf(d.getNormal());
            }
            dirVec = dirVec.normalize();
            Vec3 frontTip = this.position().add(dirVec.scale(stackLen - 1));
            if (isBlockedAt(frontTip)) {
                // This runs after the move, so a tip that has entered a solid block releases the
                // payload at the origin, not at the tip.
                releaseProjectile(this.position(), this.getDeltaMovement(), true);
                return;
            }
        }

        if (thrust > 0) {
            emitThrustParticles();
            if (this.tickCount % 8 == 0 && !level().isClientSide) {
                level().playSound(null, getX(), getY(), getZ(),
                                  SoundEvents.FIRE_AMBIENT, SoundSource.NEUTRAL, 2.0f, 0.6f);
            }
        }
    }

    /** True if the block at the given world position is not air and has a non-empty collision shape. */
    private boolean isBlockedAt(Vec3 pos) {
        BlockPos bp = BlockPos.containing(pos);
        BlockState s = level().getBlockState(bp);
        // Air is skipped before asking for a collision shape.
        if (s.isAir()) return false;
        return !s.getCollisionShape(level(), bp).isEmpty();
    }

    private void emitThrustParticles() {
        if (!(level() instanceof ServerLevel server)) return;
        Vec3 dirVec = getThrustDirection();
        // Exhaust comes out half a block behind the entity origin, against the thrust direction.
        Vec3 back = dirVec.scale(-0.5);
        double x = this.getX() + back.x;
        double y = this.getY() + back.y;
        double z = this.getZ() + back.z;
        server.sendParticles(ParticleTypes.FLAME, x, y, z, 10, 0.25, 0.25, 0.25, 0.06);
        server.sendParticles(ParticleTypes.LARGE_SMOKE, x, y, z, 6, 0.35, 0.35, 0.35, 0.02);
        server.sendParticles(ParticleTypes.LAVA, x, y, z, 2, 0.2, 0.2, 0.2, 0.0);
    }

    @SuppressWarnings("deprecation")
    protected ImpactResult calculateBlockPenetration(ProjectileContext ctx, BlockState state, BlockHitResult blockHit) {
        // During the spawn grace period, pass through blocks without hitting.
        if (spawnGraceTicks > 0) {
            // PENETRATE with the flag off lets the rocket pass through without stopping. This only
            // holds during grace.
            return new ImpactResult(ImpactResult.KinematicOutcome.PENETRATE, false);
        }
        return new ImpactResult(ImpactResult.KinematicOutcome.STOP, true);
    }

    @Override
    public boolean canHitEntity(Entity entity) {
        // Same grace-period logic for entities.
        if (spawnGraceTicks > 0) return false;
        return super.canHitEntity(entity);
    }

    /**
     * Returning false during grace means the hit is not handled, so nothing detonates or is
     * released.
     */
    protected boolean onImpact(HitResult hit, ImpactResult impact, ProjectileContext ctx) {
        // Never detonate during the grace period.
        if (spawnGraceTicks > 0) return false;
        if (!level().isClientSide) {
            releaseProjectile(hit.getLocation(), this.getDeltaMovement(), true);
        }
        return true;
    }

    /** Airburst triggered mid-flight by the fuze, the airburst timer or apogee. */
    private void airburst() {
        // Release the payload at the rocket's front tip with its current
        // velocity and a fuze set to detonate immediately.
        Vec3 dirVec = getOrientation();
        // Falls back to the thrust direction when the orientation is missing or near zero, so
        // normalize never sees a zero vector.
        if (dirVec == null || dirVec.lengthSqr() < 1e-6) dirVec = getThrustDirection();
        dirVec = dirVec.normalize();
        int stackLen = Math.max(1, stackedBlocks.size());
        Vec3 atPos = this.position().add(dirVec.scale(stackLen - 1));
        // Airburst does not send impact particles. It uses the flash, smoke and sound branch and
        // shortens the fuze timer.
        releaseProjectile(atPos, this.getDeltaMovement(), false, true);
    }

    /** Default convenience wrapper (no early detonation). */
    private void releaseProjectile(Vec3 atPos, Vec3 motion, boolean withImpactParticles) {
        releaseProjectile(atPos, motion, withImpactParticles, false);
    }

    /**
     * Spawn the payload shell at the given position and discard the rocket. When
     * {@code immediateDetonation} is true (used by the airburst path), the
     * timer of the copied fuze, if it has one, is set to 1 tick so the
     * payload detonates essentially where it was deployed.
     */
    private void releaseProjectile(Vec3 atPos, Vec3 motion, boolean withImpactParticles, boolean immediateDetonation) {
        // On the client the rocket is only discarded and no payload spawns. Spawning happens only
        // on the server.
        if (!(level() instanceof ServerLevel server)) { discard(); return; }

        // The payload is always the top block of the stack. If the stack is empty, or the top
        // block is not a ProjectileBlock, only the effects play before the rocket is discarded.
        BlockState payload = stackedBlocks.isEmpty() ? null : stackedBlocks.getLast();
        if (payload != null && payload.getBlock() instanceof ProjectileBlock<?> pb) {
            AbstractBigCannonProjectile p = pb.getProjectile(level(), BlockPos.containing(atPos), payload);
            if (p != null) {
                p.setPos(atPos.x, atPos.y, atPos.z);
                // When speed is below 0.1 blocks per tick, the payload is sent straight down at 1
                // block per tick. This keeps the orientation from normalising a near-zero vector.
                Vec3 launchVel = motion.lengthSqr() > 0.01 ? motion : new Vec3(0, -1, 0);
                p.setDeltaMovement(launchVel);
                p.setOrientation(launchVel.normalize());
                // Propagate the loaded fuze and tracer.
                if (p instanceof FuzedBigCannonProjectile fuzed && !payloadFuze.isEmpty()) {
                    var fuzeCopy = payloadFuze.copy();
                    if (immediateDetonation) {
                        // Set the timer to 1 tick so the payload bursts in place.
                        if (fuzeCopy.has(CBCDataComponents.FUZE_TIMER)) {
                            fuzeCopy.set(CBCDataComponents.FUZE_TIMER, 1);
                        }
                    }
                    fuzed.setFuze(fuzeCopy);
                }
                if (!payloadTracer.isEmpty()) {
                    p.setTracer(payloadTracer.copy());
                }
                server.addFreshEntity(p);
            }
        }

        if (withImpactParticles) {
            server.sendParticles(ParticleTypes.EXPLOSION_EMITTER, atPos.x, atPos.y, atPos.z, 1, 0, 0, 0, 0);
        } else {
            server.sendParticles(ParticleTypes.FLASH, atPos.x, atPos.y, atPos.z, 1, 0, 0, 0, 0);
            server.sendParticles(ParticleTypes.LARGE_SMOKE, atPos.x, atPos.y, atPos.z, 20, 0.8, 0.8, 0.8, 0.05);
            server.playSound(null, atPos.x, atPos.y, atPos.z,
                             SoundEvents.FIREWORK_ROCKET_BLAST, SoundSource.NEUTRAL, 3.0f, 0.7f);
        }
        // The rocket is always removed here, whether or not a payload spawned.
        this.discard();
    }

    /**
     * The top block of the stack (the payload), or the rocket base block
     * when the stack is empty.
     */
    public BlockState getRenderedBlockState() {
        return stackedBlocks.isEmpty() ? CBCESBlocks.ROCKET_BASE.get().defaultBlockState()
                                       : stackedBlocks.getLast();
    }

    // ===== BigCannon projectile property accessors =====

    protected BigCannonProjectilePropertiesComponent getBigCannonProjectileProperties() {
        return this.getAllProperties().bigCannonProperties();
    }

    public EntityDamagePropertiesComponent getDamageProperties() {
        return this.getAllProperties().damage();
    }

    protected BallisticPropertiesComponent getBallisticProperties() {
        return this.getAllProperties().ballistics();
    }

    protected BigCannonCommonShellProperties getAllProperties() {
        return CBCMunitionPropertiesHandlers.COMMON_SHELL_BIG_CANNON_PROJECTILE.getPropertiesOf(this);
    }

    // ===== Save/load =====

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Clear first so a reload does not add onto blocks that are already loaded.
        stackedBlocks.clear();
        if (tag.contains("Stack", net.minecraft.nbt.Tag.TAG_LIST)) {
            ListTag list = tag.getList("Stack", net.minecraft.nbt.Tag.TAG_COMPOUND);
            for (int i = 0; i < list.size(); i++) {
                stackedBlocks.add(NbtUtils.readBlockState(
                    level().holderLookup(Registries.BLOCK),
                    list.getCompound(i)));
            }
        }
        thrustTicksTotal = tag.getInt("ThrustTotal");
        this.getEntityData().set(THRUST_REMAINING, tag.getInt("ThrustRemaining"));
        spawnGraceTicks = tag.getInt("SpawnGrace");
        // A missing key means the timer is disabled. getInt would return 0, which disables it as
        // well.
        airburstTicks = tag.contains("AirburstTicks") ? tag.getInt("AirburstTicks") : -1;
        flightTick = tag.getInt("FlightTick");
        // Older or partial tags fall back to UP, which matches the default in defineSynchedData.
        int dir = tag.contains("LaunchDir") ? tag.getInt("LaunchDir") : Direction.UP.get3DDataValue();
        this.getEntityData().set(LAUNCH_DIR_ID, dir);
        payloadFuze = tag.contains("PayloadFuze", net.minecraft.nbt.Tag.TAG_COMPOUND)
            ? ItemStack.parseOptional(level().registryAccess(),
                tag.getCompound("PayloadFuze"))
            : ItemStack.EMPTY;
        payloadTracer = tag.contains("PayloadTracer", net.minecraft.nbt.Tag.TAG_COMPOUND)
            ? ItemStack.parseOptional(level().registryAccess(),
                tag.getCompound("PayloadTracer"))
            : ItemStack.EMPTY;
        autoApogeeAirburst = tag.getBoolean("AutoApogee");
        lastVy = tag.contains("LastVy") ? tag.getDouble("LastVy") : Double.NaN;
        // launchVector is only restored when it was saved. Otherwise thrust falls back to the
        // synced axis.
        if (tag.contains("LaunchVecX")) {
            launchVector = new Vec3(tag.getDouble("LaunchVecX"),
                                    tag.getDouble("LaunchVecY"),
                                    tag.getDouble("LaunchVecZ"));
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        ListTag list = new ListTag();
        for (BlockState s : stackedBlocks) {
            list.add(NbtUtils.writeBlockState(s));
        }
        tag.put("Stack", list);
        tag.putInt("ThrustTotal", thrustTicksTotal);
        tag.putInt("AirburstTicks", airburstTicks);
        tag.putInt("FlightTick", flightTick);
        tag.putInt("ThrustRemaining", getThrustRemaining());
        tag.putInt("SpawnGrace", spawnGraceTicks);
        // The synced direction is saved.
        tag.putInt("LaunchDir", this.getEntityData().get(LAUNCH_DIR_ID));
        if (!payloadFuze.isEmpty())
            tag.put("PayloadFuze", payloadFuze.save(level().registryAccess()));
        if (!payloadTracer.isEmpty())
            tag.put("PayloadTracer", payloadTracer.save(level().registryAccess()));
        tag.putBoolean("AutoApogee", autoApogeeAirburst);
        // NaN is left out on purpose. On read, a missing key turns back into NaN.
        if (!Double.isNaN(lastVy)) tag.putDouble("LastVy", lastVy);
        if (launchVector != null) {
            tag.putDouble("LaunchVecX", launchVector.x);
            tag.putDouble("LaunchVecY", launchVector.y);
            tag.putDouble("LaunchVecZ", launchVector.z);
        }
    }

    // ===== Network sync =====

    @Override
    public void writeSpawnData(RegistryFriendlyByteBuf buf) {
        super.writeSpawnData(buf);
        // Each block state is written by its numeric id, with the count first. readSpawnData must
        // read these in the same order.
        buf.writeVarInt(stackedBlocks.size());
        for (BlockState s : stackedBlocks)
            buf.writeVarInt(Block.getId(s));
        buf.writeVarInt(thrustTicksTotal);
    }

    @Override
    public void readSpawnData(RegistryFriendlyByteBuf buf) {
        super.readSpawnData(buf);
        int n = buf.readVarInt();
        stackedBlocks = new ArrayList<>(n);
        for (int i = 0; i < n; i++)
            stackedBlocks.add(Block.stateById(buf.readVarInt()));
        // Only the stack and the total are sent. launchVector, the fuze and the tracer never reach
        // the client.
        thrustTicksTotal = buf.readVarInt();
    }

    @Override
    public AABB getBoundingBoxForCulling() {
        int stackHeight = Math.max(1, stackedBlocks.size());
        // The box is grown by stack height plus one in every direction, so a long stack pointing
        // away from the origin is still drawn.
        return super.getBoundingBoxForCulling().inflate(stackHeight + 1);
    }

    /**
     * Other entities never collide with the rocket physically.
     */
    public boolean canCollideWith(Entity entity) { return false; }
}
