/*
 * Runs timed, wandering vortexes on the server. Each call to start adds a record, and a static
 * listener advances every record once per server tick, after the tick ends. Every fourth tick a
 * vortex moves its center along a seeded path built from sines. It then pulls and hurts living
 * entities near that center, tears terrain up into falling-block entities and steers them in a
 * ring. When its duration runs out it explodes at its current center, flings entities and its
 * blocks outward, and is dropped. All records live in one list held by INSTANCE, which start, tick
 * and clearAll change.
 */
package com.example.cbcenhancedshells;

import com.example.cbcenhancedshells.compat.ClaimProtectionHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "cbc_enhanced_shells")
public class VortexTornadoManager {
    /**
     * The only instance; the static tick handler has no other way to reach the list.
     */
    public static final VortexTornadoManager INSTANCE = new VortexTornadoManager();

    /**
     * Kept in start order. tick removes entries through its iterator, so it can drop finished
     * vortexes while looping without a ConcurrentModificationException.
     */
    private final List<ActiveVortex> activeVortexes = new ArrayList<>();

    /**
     * tier feeds every scaling formula in ActiveVortex. For example, tier 1 lasts 600 ticks and
     * tier 3 lasts 900 ticks.
     */
    public void start(ServerLevel level, double x, double y, double z, int tier) {
        activeVortexes.add(new ActiveVortex(level, x, y, z, tier));
    }

    /**
     * Subscribes to the Post phase, so each vortex acts after the rest of that server tick's work.
     */
    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        INSTANCE.tick();
    }

    private void tick() {
        Iterator<ActiveVortex> it = activeVortexes.iterator();
        while (it.hasNext()) {
            ActiveVortex v = it.next();
            // A vortex whose level has no server is discarded without its finale.
            if (v.level.getServer() == null) {
                it.remove();
                continue;
            }

            // The counter is raised before the check, so the finale runs on the tick where
            // tickCounter equals durationTicks. For tier 1, that is tick 600.
            v.tickCounter++;
            if (v.tickCounter >= v.durationTicks) {
                v.doFinale();
                it.remove();
                continue;
            }

            // Operational tick every 4 game ticks
            if (v.tickCounter % 4 == 0) {
                // For tier 1, update runs on ticks 4, 8 and so on up to 596, which is 149 times.
                // Tick 600 goes to the finale instead.
                v.update();
            }
        }
    }

    public void clearAll() {
        activeVortexes.clear();
    }

    /**
     * Hashes a position into a fraction in [0,1), so vortexes started at the same x and z get the
     * same seed and follow the same path.
     */
    static float computeSeed(float x, float z) {
        float v = x * 12.9898f + z * 78.233f;
        v -= (float) Math.floor(v);
        v *= 43758.5453f;
        v -= (float) Math.floor(v);
        return v;
    }

    /**
     * Three sine and cosine terms with weights 0.55, 0.30 and 0.15 add up to 1, so neither
     * component can exceed wanderRadius. The terms repeat about every 27, 17 and 79 seconds. The
     * seed shifts each phase, so different seeds trace different curves.
     */
    static float[] tornadoOffset(float timeSec, float seed, float wanderRadius) {
        float f1 = 0.0371f;
        float f2 = 0.0593f;
        float f3 = 0.0127f;
        float TAU = (float) Math.PI * 2f;

        float ox = wanderRadius * (
                0.55f * (float) Math.sin(f1 * timeSec * TAU + seed * 1.0f) +
                        0.30f * (float) Math.sin(f2 * timeSec * TAU + seed * 2.7f) +
                        0.15f * (float) Math.sin(f3 * timeSec * TAU + seed * 4.1f));

        float oz = wanderRadius * (
                0.55f * (float) Math.cos(f1 * timeSec * TAU + seed * 1.5f) +
                        0.30f * (float) Math.cos(f2 * timeSec * TAU + seed * 3.2f) +
                        0.15f * (float) Math.cos(f3 * timeSec * TAU + seed * 5.3f));

        return new float[]{ox, oz};
    }

    private static class ActiveVortex {
        final ServerLevel level;
        final double cx, cy, cz;
        final int tier;
        final int durationTicks;
        final float wanderRadius;
        final double tornadoHeight;
        final double pullRadius;
        final int captureRadius; // Radius to pick up blocks
        final float seed;

        /**
         * Capped at MAX_ORBITING. When the cap is hit, capture evicts the oldest entry, at index
         * 0.
         */
        final List<FallingBlockEntity> orbitingBlocks = new ArrayList<>();
        static final int MAX_ORBITING = 64;

        /**
         * Only the manager's tick advances this, once per game tick, including ticks where update
         * returns early.
         */
        int tickCounter = 0;

        ActiveVortex(ServerLevel level, double x, double y, double z, int tier) {
            this.level = level;
            this.cx = x;
            this.cy = y;
            this.cz = z;
            this.tier = tier;

            // For tier 2 this gives 37.5 s, or 750 ticks. The other values are a wander radius of
            // 62, a height of 56, a pull radius of 25 and a capture radius of 8.
            float durationSeconds = 30f + (tier - 1) * 7.5f;
            this.durationTicks = (int) (durationSeconds * 20);

            this.wanderRadius = 18f + tier * 22f;
            this.tornadoHeight = 40.0 + tier * 8.0;
            this.pullRadius = 15.0 + tier * 5.0;
            this.captureRadius = 4 + tier * 2;
            this.seed = computeSeed((float) x, (float) z);
        }

        void update() {
            float timeSec = tickCounter / 20f;
            // The wander grows linearly over the first 8 seconds. At 4 s a tier 1 vortex, whose
            // wanderRadius is 40, can stray up to 20 blocks, and at time 0 it sits on its origin.
            float wanderRamp = Math.min(timeSec / 8f, 1.0f);
            float effectiveWander = wanderRadius * wanderRamp;

            float[] offset = tornadoOffset(timeSec, seed, effectiveWander);
            // Tornado center at ground level (no rise)
            double tx = cx + offset[0];
            double tz = cz + offset[1];

            // If the center's chunk is unloaded the whole step is skipped. Time still advances, so
            // the center jumps along its path once the chunk loads again.
            if (!level.isLoaded(BlockPos.containing(tx, cy, tz))) return;

            // Pull and damage nearby entities
            pullEntitiesToward(tx, tz);

            // Refresh orbiting list
            orbitingBlocks.removeIf(e -> !e.isAlive() || e.isRemoved());

            // Capture nearby terrain into orbit
            captureBlocksIntoOrbit(tx, tz);

            // Apply orbital motion to all captured blocks
            applyOrbitalMotion(tx, tz);
        }

        /**
         * Works out the center with the same formula as update, so the blast lands where the
         * vortex last was.
         */
        void doFinale() {
            float timeSec = tickCounter / 20f;
            float wanderRamp = Math.min(timeSec / 8f, 1.0f);
            float effectiveWander = wanderRadius * wanderRamp;
            float[] offset = tornadoOffset(timeSec, seed, effectiveWander);
            double tx = cx + offset[0];
            double tz = cz + offset[1];

            // With the center unloaded there is no blast, and the orbiting blocks are let fall.
            if (!level.isLoaded(BlockPos.containing(tx, cy, tz))) {
                for (FallingBlockEntity block : orbitingBlocks) block.setNoGravity(false);
                return;
            }

            // Final explosion
            level.explode(null, tx, cy, tz, 6f + tier * 2f, Level.ExplosionInteraction.TNT);

            // Eject all entities outward with strong force
            ejectEntitiesOutward(tx, tz);

            // Throw all orbiting blocks outward
            for (FallingBlockEntity block : orbitingBlocks) {
                // Dead entries are skipped, because they can remain between updates.
                if (!block.isAlive()) continue;
                block.setNoGravity(false);
                Vec3 dir = block.position().subtract(new Vec3(tx, cy, tz));
                // A block sitting near the center has no usable direction, so it gets a fixed
                // sideways and upward one instead of normalizing a near-zero vector.
                if (dir.length() < 0.5) dir = new Vec3(1, 0.5, 0);
                dir = dir.normalize();
                // For tier 1, blocks leave at 2.5 blocks per tick along their direction, plus 0.5
                // upward.
                block.setDeltaMovement(dir.scale(2.0 + tier * 0.5).add(0, 0.5, 0));
                block.hurtMarked = true;
            }
            // The list is emptied because the manager removes this vortex right after the finale.
            orbitingBlocks.clear();
        }

        void pullEntitiesToward(double tx, double tz) {
            // The box runs from 5 below cy up to the funnel top. The distXZ check below trims its
            // corners to a cylinder.
            AABB area = new AABB(
                    tx - pullRadius, cy - 5.0, tz - pullRadius,
                    tx + pullRadius, cy + tornadoHeight, tz + pullRadius
            );

            // For tier 1, each update adds a pull of 0.4 and a lift of 0.15. Because the two are
            // added to velocity every fourth tick, they build up.
            double pullStrength = 0.3 + tier * 0.1;
            double lift = 0.1 + tier * 0.05;

            for (LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class, area)) {
                double distXZ = Math.sqrt(
                        Math.pow(entity.getX() - tx, 2) +
                                Math.pow(entity.getZ() - tz, 2)
                );
                if (distXZ > pullRadius) continue;

                // Pull horizontally toward center
                Vec3 pull = new Vec3(tx - entity.getX(), 0, tz - entity.getZ());
                // Within 0.1 blocks the small raw offset is kept, because normalizing it would be
                // unstable.
                if (pull.length() > 0.1) pull = pull.normalize().scale(pullStrength);

                entity.setDeltaMovement(entity.getDeltaMovement().add(pull.x, lift, pull.z));
                // hurtMarked makes the server send the changed velocity to clients.
                entity.hurtMarked = true;

                // Damage
                entity.hurt(level.damageSources().magic(), 1.0f + tier * 0.5f);
            }
        }

        void captureBlocksIntoOrbit(double tx, double tz) {
            // For tier 1, each update tries to capture 5 blocks, searching 4 layers below the
            // surface, with at most 15 random sample points.
            int toCapture = 3 + tier * 2; // Blocks to capture per update
            int captureDepth = 3 + tier;  // Layers below the surface to search
            int maxAttempts = toCapture * 3;
            int captured = 0;

            for (int attempt = 0; attempt < maxAttempts && captured < toCapture; attempt++) {
                double angle = level.random.nextDouble() * Math.PI * 2;
                // The distance is drawn uniformly along the radius, so samples cluster near the
                // center rather than spreading evenly over the disc.
                double dist = level.random.nextDouble() * captureRadius;
                double bx = tx + Math.cos(angle) * dist;
                double bz = tz + Math.sin(angle) * dist;

                int blockX = (int) Math.floor(bx);
                int blockZ = (int) Math.floor(bz);

                // The y of 0 only serves to test whether the column's chunk is loaded.
                if (!level.isLoaded(new BlockPos(blockX, 0, blockZ))) continue;

                // The heightmap gives the first y above the top motion-blocking block, so
                // subtracting 1 lands on that block.
                int surfaceY = level.getHeight(Heightmap.Types.MOTION_BLOCKING, blockX, blockZ) - 1;
                if (surfaceY < level.getMinBuildHeight()) continue;

                // Search downward through several layers for a capturable block
                for (int sy = surfaceY; sy >= surfaceY - captureDepth && sy >= level.getMinBuildHeight(); sy--) {
                    BlockPos pos = new BlockPos(blockX, sy, blockZ);
                    BlockState state = level.getBlockState(pos);

                    if (state.isAir()) continue;
                    if (!state.getFluidState().isEmpty()) continue;
                    if (state.getDestroySpeed(level, pos) < 0) continue;
                    if (state.is(BlockTags.FEATURES_CANNOT_REPLACE)) continue;
                    if (!ClaimProtectionHelper.canModifyBlock(level, pos)) continue;

                    // Ensure we don't exceed max orbiting blocks
                    if (orbitingBlocks.size() >= MAX_ORBITING) {
                        // At the cap, the oldest block is released with a weaker throw of 1.5 +
                        // 0.3 × tier plus 0.3 upward.
                        FallingBlockEntity old = orbitingBlocks.remove(0);
                        if (old.isAlive()) {
                            old.setNoGravity(false);
                            Vec3 ejectDir = old.position().subtract(new Vec3(tx, cy, tz));
                            if (ejectDir.length() < 0.5) ejectDir = new Vec3(1, 0.5, 0);
                            ejectDir = ejectDir.normalize();
                            old.setDeltaMovement(ejectDir.scale(1.5 + tier * 0.3).add(0, 0.3, 0));
                            old.hurtMarked = true;
                        }
                    }

                    // Remove block
                    level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                    // Plays the break effect for the removed state, because setting air alone
                    // shows nothing.
                    level.levelEvent(LevelEvent.PARTICLES_DESTROY_BLOCK, pos, Block.getId(state));

                    // Spawn FallingBlockEntity and give it initial flying velocity
                    FallingBlockEntity falling = FallingBlockEntity.fall(level, pos, state);
                    if (falling != null) {
                        falling.setNoGravity(true);
                        // time is the falling block's age counter. Keeping it at 1 stops the
                        // age-based discard from firing while the block is held aloft.
                        falling.time = 1;
                        // Starts the block 5 above the row it came from, so it does not collide at
                        // once with the terrain it left.
                        falling.setPos(falling.getX(), sy + 5.0, falling.getZ());

                        // Random horizontal direction with an upward push
                        double initAngle = level.random.nextDouble() * Math.PI * 2;
                        falling.setDeltaMovement(
                                Math.cos(initAngle) * 0.5,
                                0.8 + level.random.nextDouble() * 0.5,
                                Math.sin(initAngle) * 0.5
                        );
                        falling.hurtMarked = true;

                        orbitingBlocks.add(falling);
                    }

                    // The block counts as captured once it is removed, even if no entity was
                    // spawned.
                    captured++;
                    break;
                }
            }
        }

        void applyOrbitalMotion(double tx, double tz) {
            // For tier 1, blocks are steered toward a radius of 6.5 at a tangential speed of 0.95.
            double targetRadius = 5.0 + tier * 1.5;
            double tangentialSpeed = 0.8 + tier * 0.15;

            for (FallingBlockEntity block : orbitingBlocks) {
                if (!block.isAlive()) continue;

                double dx = block.getX() - tx;
                double dz = block.getZ() - tz;
                double distXZ = Math.sqrt(dx * dx + dz * dz);
                // Clamping keeps the division below away from zero for a block that is directly on
                // the center.
                if (distXZ < 0.5) distXZ = 0.5;

                // Normalize
                double nx = dx / distXZ;
                double nz = dz / distXZ;

                // Tangent (perpendicular)
                double tanX = -nz;
                // This rotates the outward direction by 90 degrees, so every block circles the
                // same way.
                double tanZ = nx;

                // Radial force pulling toward the target orbit radius
                double radialForce = (distXZ - targetRadius) * -0.15;

                // Vertical funnel oscillation
                double targetY = cy + tornadoHeight * 0.3 +
                        Math.sin(block.tickCount * 0.08 + block.getId() * 0.7) * tornadoHeight * 0.25;
                // targetY swings between cy + 0.05 and cy + 0.55 of the height, with a phase set
                // by each block's age and id. Each update closes 8% of the gap. In the radial
                // term, a block 10 out with a target of 6.5 gets −0.525, which pulls it inward.
                double verticalForce = (targetY - block.getY()) * 0.08;

                // Set velocity
                block.setDeltaMovement(new Vec3(
                        nx * radialForce + tanX * tangentialSpeed,
                        verticalForce,
                        nz * radialForce + tanZ * tangentialSpeed
                ));

                // Velocity is replaced each update rather than added to, so blocks follow the ring
                // instead of speeding up. Gravity is turned off again in case something turned it
                // back on.
                block.setNoGravity(true);
                block.hurtMarked = true;
                block.time = 1; // Prevent despawn
            }
        }

        void ejectEntitiesOutward(double tx, double tz) {
            // For tier 1 this hits every entity within 40 blocks, including items and the falling
            // blocks themselves. Velocity is replaced, not added to, and the direction includes
            // height, so entities below cy are driven downward.
            double radius = 30.0 + tier * 10.0;
            AABB area = new AABB(
                    tx - radius, cy - 10.0, tz - radius,
                    tx + radius, cy + 100.0, tz + radius
            );

            for (Entity entity : level.getEntitiesOfClass(Entity.class, area)) {
                Vec3 dir = entity.position().subtract(new Vec3(tx, cy, tz));
                // This fallback direction is for an entity at the center, where no direction can
                // be derived.
                if (dir.length() < 0.1) dir = new Vec3(1, 0, 0);
                dir = dir.normalize();

                double force = 2.0 + tier * 0.5;
                entity.setDeltaMovement(dir.scale(force));
                entity.hurtMarked = true;

                if (entity instanceof LivingEntity living) {
                    // For tier 1, living entities also take 8 magic damage.
                    living.hurt(level.damageSources().magic(), 5.0f + tier * 3.0f);
                }
            }
        }
    }
}
