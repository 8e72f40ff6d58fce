/*
 * Tests the vortex tornado started through VortexTornadoManager.INSTANCE: what it pulls, lifts and
 * leaves, how it ends, and how it behaves in unloaded chunks or in a level with no server. The
 * manager is one shared instance, so clear() empties it after each test. floor() lays the ground
 * and places the player, and the static listener cancels breaking for any block whose x is below
 * zero.
 */
package com.example.cbcenhancedshells;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

class VortexTest {
    /** A claim mod's stand-in: breaking is forbidden west of x = 0. */
    static {
        // The floor puts dirt west of x = 0, so any lifted block must come from x >= 0.
        NeoForge.EVENT_BUS.addListener(BlockEvent.BreakEvent.class, e -> e.setCanceled(e.getPos().getX() < 0));
    }

    private final ServerLevel level = Host.level();
    private final Player player = new Player(level, false);

    @AfterEach
    void clear() { VortexTornadoManager.INSTANCE.clearAll(); }

    /** A one-block-thick floor under y = 64, the given block east of x = 0 and dirt west of it. */
    private void floor(Block... east) {
        for (int x = -12; x <= 12; x++)
            for (int z = -12; z <= 12; z++)
                Host.set(level, new BlockPos(x, 63, z), (x < 0 ? Blocks.DIRT : east[Math.floorMod(x + z, east.length)]).defaultBlockState());
        // The player stands three blocks east of the vortex centre.
        player.setPos(3, 64, 0);
        level.addFreshEntity(player);
    }

    /** The chunks the vortex's centre crosses in its first seconds. */
    private void chunksAround(boolean loaded) {
        // Covers chunks -2 to 1 on both axes, a 4 x 4 square around the origin.
        for (int cx = -2; cx <= 1; cx++) for (int cz = -2; cz <= 1; cz++) level.setChunkLoaded(cx, cz, loaded);
    }

    private void ticks(MinecraftServer server, int n) { for (int i = 0; i < n; i++) server.tickServer(); }

    @Test
    void vortexPullsLiftsAndEndsInOneBlast() {
        floor(Blocks.DIRT);
        VortexTornadoManager.INSTANCE.start(level, 0.5, 64, 0.5, 1);
        ticks(level.getServer(), 3);
        // Nothing hits the player during the first three ticks.
        assertEquals(20.0F, player.getHealth());
        ticks(level.getServer(), 1);
        // On the fourth tick the player takes 1.5 damage and is pulled west toward the centre and
        // upward.
        assertTrue(player.getHealth() == 18.5F && player.getDeltaMovement().x < 0 && player.getDeltaMovement().y > 0);
        List<FallingBlockEntity> lifted = Host.all(level, FallingBlockEntity.class);
        assertEquals(5, lifted.size());
        // Five dirt blocks are lifted, all from x >= 0, and they float without gravity.
        assertTrue(lifted.stream().allMatch(b -> b.isNoGravity() && b.getBlockState().is(Blocks.DIRT) && b.getX() >= 0));

        // After 600 ticks in total, the vortex ends in one power-8 explosion and returns the
        // lifted blocks to gravity.
        ticks(level.getServer(), 596);
        assertEquals(1, level.recorded.stream().filter(r -> r.kind().equals("explode") && r.value() == 8.0).count());
        assertTrue(Host.all(level, FallingBlockEntity.class).stream().noneMatch(FallingBlockEntity::isNoGravity));
        float health = player.getHealth();
        // A hundred more ticks bring no further blast and no damage.
        ticks(level.getServer(), 100);
        assertEquals(1, level.recorded.stream().filter(r -> r.kind().equals("explode")).count());
        assertEquals(health, player.getHealth());
    }

    @Test
    void claimedUnbreakableTaggedAndFluidBlocksStay() {
        // Bedrock, a chest, water and stone repeat east of x = 0, and only the stone may be
        // lifted.
        floor(Blocks.BEDROCK, Blocks.CHEST, Blocks.WATER, Blocks.STONE);
        VortexTornadoManager.INSTANCE.start(level, 0.5, 64, 0.5, 1);
        ticks(level.getServer(), 40);
        List<FallingBlockEntity> lifted = Host.all(level, FallingBlockEntity.class);
        assertFalse(lifted.isEmpty());
        assertTrue(lifted.stream().allMatch(b -> b.getBlockState().is(Blocks.STONE)), lifted.toString());
    }

    @Test
    void vortexRestsWhileUnloadedAndIsDroppedWithoutAServer() {
        floor(Blocks.DIRT);
        // The vortex starts with every chunk its centre crosses unloaded.
        chunksAround(false);
        VortexTornadoManager.INSTANCE.start(level, 0.5, 64, 0.5, 1);
        // A second level built without a server.
        ServerLevel orphan = new ServerLevel(null);
        Player alone = new Player(orphan, false);
        orphan.addFreshEntity(alone);
        VortexTornadoManager.INSTANCE.start(orphan, 0.5, 64, 0.5, 1);
        // While its chunks are unloaded the vortex does nothing: no damage and nothing lifted.
        ticks(level.getServer(), 40);
        assertEquals(20.0F, player.getHealth());
        assertTrue(Host.all(level, FallingBlockEntity.class).isEmpty());

        chunksAround(true);
        // Clearing while the vortex is still resting removes it, so loading the chunks again
        // brings no delayed blast.
        VortexTornadoManager.INSTANCE.clearAll();
        ticks(level.getServer(), 700);
        assertEquals(20.0F, player.getHealth());
        assertTrue(level.recorded.stream().noneMatch(r -> r.kind().equals("explode")) && orphan.recorded.isEmpty());
        // The vortex in the serverless level had no effect either.
        assertEquals(20.0F, alone.getHealth());
    }
}
