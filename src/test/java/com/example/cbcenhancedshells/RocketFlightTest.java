/*
 * Tests a launched rocket in flight: the grace window before an impact counts, thrust per powder
 * charge, the three ways an airburst releases the payload, and persistence through save, load and
 * spawn data. Rockets come from Host.launch or from RocketEntity.create. Time passes only when the
 * test ticks the server, so each assertion follows a counted number of ticks. Payloads are found
 * afterwards by listing every FuzedBigCannonProjectile in the level.
 */
package com.example.cbcenhancedshells;

import static com.example.cbcenhancedshells.CBCESBlocks.ENHANCED_SHRAPNEL_SHELL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.cbcenhancedshells.rocket.RocketEntity;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import rbasamoyai.createbigcannons.index.CBCDataComponents;
import rbasamoyai.createbigcannons.index.CBCItems;
import rbasamoyai.createbigcannons.munitions.big_cannon.FuzedBigCannonProjectile;
import rbasamoyai.createbigcannons.munitions.big_cannon.shrapnel.ShrapnelShellProjectile;

class RocketFlightTest {
    private final ServerLevel level = Host.level();

    /**
     * Writes the timer component onto the stack and returns that same stack, so a fuzed stack can
     * be built inline.
     */
    private static ItemStack fuze(ItemStack stack, int timer) {
        stack.set(CBCDataComponents.FUZE_TIMER, timer);
        return stack;
    }

    /**
     * Builds a wall one block thick in x, three blocks wide in z (-1 to 1) and thirty blocks tall
     * (y 40 to 69).
     */
    private void wall(int x) {
        for (int y = 40; y < 70; y++)
            for (int z = -1; z <= 1; z++) Host.set(level, new BlockPos(x, y, z), Blocks.STONE.defaultBlockState());
    }

    private List<FuzedBigCannonProjectile> payloads() { return Host.all(level, FuzedBigCannonProjectile.class); }

    @Test
    void tipEnteringABlockReleasesThePayloadAtTheOriginAfterGrace() {
        // Places a thin wall close to the launch point and a thick one five blocks deep, from x =
        // 40 to 44.
        wall(3);
        for (int x = 40; x < 45; x++) wall(x);
        ItemStack fuze = new ItemStack(CBCItems.TIMED_FUZE);
        RocketEntity rocket = Host.launch(level, Direction.EAST, 1, ENHANCED_SHRAPNEL_SHELL.get(), fuze, RocketEntity.class);
        int ticks = 0;
        // The 200-tick cap keeps the loop finite if the rocket never hits anything.
        while (!rocket.isRemoved() && ticks < 200) {
            level.getServer().tickServer();
            ticks++;
            // The wall 3 blocks ahead is passed through while the grace lasts.
            if (ticks <= 15) assertFalse(rocket.isRemoved());
        }
        assertTrue(rocket.isRemoved());
        // The rocket's position is its origin, and its tip is two blocks further east. The tip
        // must end inside the far wall, which shows the near wall at x = 3 did not stop it.
        assertTrue(rocket.getX() + 2 >= 40 && rocket.getX() + 2 < 45, "tip in the far wall: " + rocket.position());
        FuzedBigCannonProjectile payload = payloads().getFirst();
        assertTrue(payload instanceof ShrapnelShellProjectile);
        // Unlike the airburst cases below, an impact puts the payload at the rocket's own
        // position, not at its tip.
        assertEquals(rocket.position().toString(), payload.position().toString());
        assertEquals(CBCItems.TIMED_FUZE, payload.getFuze().getItem());
        assertEquals(CBCItems.TRACER_TIP, payload.getTracer().getItem());
        assertEquals(1, Host.count(level, "particle", ParticleTypes.EXPLOSION_EMITTER));
        // The payload takes over the rocket's final velocity.
        assertEquals(rocket.getDeltaMovement().toString(), payload.getDeltaMovement().toString());
    }

    @Test
    void thrustLastsThirtyTicksACharge() {
        // Two charges give 60 ticks of thrust, 30 per charge.
        RocketEntity rocket = Host.launch(level, Direction.EAST, 2, ENHANCED_SHRAPNEL_SHELL.get(), ItemStack.EMPTY, RocketEntity.class);
        for (int t = 1; t <= 61; t++) {
            double vx = rocket.getDeltaMovement().x;
            level.getServer().tickServer();
            // Removes the 0.99 drag on the previous velocity, leaving only what thrust added. For
            // example, vx 1.0 becoming 1.089 gives dv = 1.089 - 0.99 = 0.099.
            double dv = rocket.getDeltaMovement().x - vx * 0.99;
            // Tick 61 is the first tick without thrust, so dv must drop to zero there.
            assertEquals(t <= 60 ? 0.099 : 0, dv, 1e-9, "tick " + t);
            // Remaining thrust counts down by one a tick and stays at zero: 59 after tick 1, and 0
            // from tick 60 on.
            assertEquals(Math.max(0, 60 - t), rocket.getThrustRemaining());
        }
        // One flame and one lava particle are emitted for each thrusting tick and none after.
        assertEquals(60, Host.count(level, "particle", ParticleTypes.FLAME));
        assertEquals(60, Host.count(level, "particle", ParticleTypes.LAVA));
        // The fire sound is rarer than the particles, with seven plays over the 61 ticks.
        assertEquals(7, Host.count(level, "sound", SoundEvents.FIRE_AMBIENT));
    }

    @Test
    void airburstsReleaseAtTheTipWithAOneTickFuze() {
        // By the fuze: a timed fuze that runs out on the fifth tick.
        RocketEntity byFuze = Host.launch(level, Direction.UP, 1, ENHANCED_SHRAPNEL_SHELL.get(), fuze(new ItemStack(CBCItems.TIMED_FUZE), 5), RocketEntity.class);
        // The rocket is gone on exactly the fifth tick.
        assertEquals(5, ticksUntilGone(byFuze));
        FuzedBigCannonProjectile payload = payloads().getFirst();
        // An airburst releases at the tip, two blocks above the origin for this one-charge upward
        // rocket.
        assertEquals(byFuze.position().add(0, 2, 0).toString(), payload.position().toString());
        // The payload's own fuze is reset to one tick, so it bursts right after release.
        assertEquals(1, payload.getFuze().get(CBCDataComponents.FUZE_TIMER));
        assertEquals(1, Host.count(level, "sound", SoundEvents.FIREWORK_ROCKET_BLAST));

        // By the airburst timer alone.
        RocketEntity byTimer = RocketEntity.create(level, new BlockPos(50, 64, 0), Direction.UP, byFuze.getStackedBlocks(), 1, 20,
                new ItemStack(CBCItems.TIMED_FUZE), ItemStack.EMPTY, false);
        level.addFreshEntity(byTimer);
        assertEquals(20, ticksUntilGone(byTimer));

        // At apogee, for a cluster payload: the first tick whose upward speed is gone.
        RocketEntity cluster = Host.launch(Host.level(), Direction.UP, 1, CBCESBlocks.CLUSTER_SHELL.get(), ItemStack.EMPTY, RocketEntity.class);
        double lastVy = 0;
        // lastVy keeps the velocity from before the final tick, the tick on which the rocket was
        // removed.
        while (!cluster.isRemoved()) {
            lastVy = cluster.getDeltaMovement().y;
            cluster.level().getServer().tickServer();
        }
        // The burst tick began with no upward speed left, and the rocket was not yet falling fast
        // (speed above -0.1).
        assertTrue(lastVy <= 0 && cluster.getDeltaMovement().y > -0.1, "burst at apogee, vy " + lastVy);
        assertEquals(1, Host.count(cluster.level(), "sound", SoundEvents.FIREWORK_ROCKET_BLAST));
    }

    @Test
    void saveAndLoadKeepTheSchedule() {
        // Sets up a two-charge rocket carrying a delayed inertia fuze with a 30-tick timer.
        ItemStack fuze = fuze(new ItemStack(CBCItems.DELAYED_INERTIA_FUZE), 30);
        RocketEntity rocket = Host.launch(level, Direction.NORTH, 2, ENHANCED_SHRAPNEL_SHELL.get(), fuze, RocketEntity.class);
        // After ten ticks the rocket is saved and then removed from the first level.
        for (int t = 0; t < 10; t++) level.getServer().tickServer();
        CompoundTag tag = rocket.saveWithoutId(new CompoundTag());
        rocket.discard();

        ServerLevel other = Host.level();
        RocketEntity loaded = new RocketEntity(CBCESEntityTypes.ROCKET.get(), other);
        loaded.load(tag);
        assertEquals(rocket.getStackedBlocks(), loaded.getStackedBlocks());
        // Two charges at 30 ticks each give a total of 60.
        assertEquals(60, loaded.getThrustTotal());
        assertEquals(Direction.NORTH, loaded.getLaunchDirection());
        other.addFreshEntity(loaded);
        // The loaded copy bursts 20 ticks later, the 30-tick schedule minus the 10 ticks already
        // spent, so the countdown was saved rather than restarted.
        assertEquals(20, ticksUntilGone(loaded));
        // Exactly one payload exists across both levels, so the discarded original released none.
        assertEquals(1, payloads().size() + Host.all(other, FuzedBigCannonProjectile.class).size());

        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        // Spawn data is the client path, and it must carry the stack and the thrust total too.
        rocket.writeSpawnData(buf);
        RocketEntity client = new RocketEntity(CBCESEntityTypes.ROCKET.get(), other);
        client.readSpawnData(buf);
        assertEquals(rocket.getStackedBlocks(), client.getStackedBlocks());
        assertEquals(60, client.getThrustTotal());
    }

    private static int ticksUntilGone(RocketEntity rocket) {
        int ticks = 0;
        // Caps at 500 ticks, so a rocket that never bursts returns 500 instead of hanging.
        while (!rocket.isRemoved() && ticks < 500) {
            rocket.level().getServer().tickServer();
            ticks++;
        }
        return ticks;
    }
}
