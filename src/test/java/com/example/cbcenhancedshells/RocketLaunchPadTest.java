/*
 * Tests the rocket base block as a launch pad. A powered base with a valid stack in front of it
 * turns those blocks into one rocket entity, invalid stacks are refused in place, and the base's
 * shape follows its facing. Host.pad places blocks in a row from BASE along the given direction,
 * Host.power powers the base, and the assertions then read the level, the spawned rocket and its
 * saved tag.
 */
package com.example.cbcenhancedshells;

import static com.example.cbcenhancedshells.CBCESBlocks.ENHANCED_SHRAPNEL_SHELL;
import static com.example.cbcenhancedshells.CBCESBlocks.POWDER_CHARGE;
import static com.example.cbcenhancedshells.CBCESBlocks.ROCKET_BASE;
import static com.example.cbcenhancedshells.Host.BASE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.cbcenhancedshells.rocket.RocketEntity;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import rbasamoyai.createbigcannons.index.CBCDataComponents;
import rbasamoyai.createbigcannons.index.CBCItems;
import rbasamoyai.createbigcannons.munitions.big_cannon.FuzedBlockEntity;
import rbasamoyai.createbigcannons.munitions.big_cannon.propellant.PowderChargeBlock;

class RocketLaunchPadTest {
    private final ServerLevel level = Host.level();

    @ParameterizedTest
    @EnumSource(Direction.class)
    void poweredPadLaunchesItsStackUprightAlongItsFacing(Direction dir) {
        Block powder = POWDER_CHARGE.get();
        Host.pad(level, dir, powder, powder, powder, ENHANCED_SHRAPNEL_SHELL.get());
        // The shell is the fourth block in front of the base, after three powder charges.
        FuzedBlockEntity shell = (FuzedBlockEntity) level.getBlockEntity(BASE.relative(dir, 4));
        ItemStack fuze = new ItemStack(CBCItems.DELAYED_INERTIA_FUZE);
        fuze.set(CBCDataComponents.FUZE_TIMER, 40);
        shell.setFuze(fuze);
        shell.setItem(0, new ItemStack(CBCItems.TRACER_TIP));
        Host.power(level, dir);

        // Once launched, the base and all four blocks in front of it are removed.
        for (int i = 0; i <= 4; i++) assertTrue(level.getBlockState(BASE.relative(dir, i)).isAir());
        List<RocketEntity> rockets = Host.all(level, RocketEntity.class);
        assertEquals(1, rockets.size());
        RocketEntity rocket = rockets.getFirst();
        // Powder charges are stored with a vertical axis whatever the pad faced, because the whole
        // stack is stored upright.
        BlockState upPowder = powder.defaultBlockState().setValue(PowderChargeBlock.AXIS, Direction.Axis.Y);
        // The stored stack begins with the base itself and ends with the payload, both facing up.
        assertEquals(List.of(Host.facing(ROCKET_BASE.get(), Direction.UP), upPowder, upPowder, upPowder,
                Host.facing(ENHANCED_SHRAPNEL_SHELL.get(), Direction.UP)), rocket.getStackedBlocks());
        // The spawn point is the same for every facing.
        assertEquals(new Vec3(0.5, 64, 0.5).toString(), rocket.position().toString());
        // Three charges at 30 ticks each give a total of 90.
        assertEquals(90, rocket.getThrustTotal());
        // The real launch direction is kept separately from the upright stack.
        assertEquals(dir, rocket.getLaunchDirection());
        CompoundTag saved = rocket.saveWithoutId(new CompoundTag());
        // The fuze timer of 40 becomes the airburst schedule, and the fuze and tracer are saved as
        // the payload's own.
        assertEquals(40, saved.getInt("AirburstTicks"));
        assertEquals(40, saved.getCompound("PayloadFuze").getCompound("components").getInt("createbigcannons:fuze_timer"));
        assertEquals("createbigcannons:tracer_tip", saved.getCompound("PayloadTracer").getString("id"));
        // A shrapnel payload with a timer does not aim for apogee.
        assertTrue(!saved.getBoolean("AutoApogee"));
        assertEquals(1, Host.count(level, "sound", SoundEvents.GENERIC_EXPLODE.value()));
        assertEquals(1, Host.count(level, "sound", SoundEvents.FIRECHARGE_USE));
    }

    @Test
    void badStacksOnlyPlayTheFailSoundAndMoveNothing() {
        Block powder = POWDER_CHARGE.get();
        Block shell = ENHANCED_SHRAPNEL_SHELL.get();
        // Builds five invalid stacks: a shell with no charge, four charges, a stone between a
        // charge and the shell, a second rocket base, and a charge with no payload.
        List<Block[]> stacks = List.of(new Block[] {shell}, new Block[] {powder, powder, powder, powder, shell},
                new Block[] {powder, Blocks.STONE, shell}, new Block[] {powder, ROCKET_BASE.get()}, new Block[] {powder});
        for (Block[] stack : stacks) {
            // Each case gets its own level, so the fail sound is counted once per stack.
            ServerLevel fresh = Host.level();
            Host.pad(fresh, Direction.UP, stack);
            Host.power(fresh, Direction.UP);
            assertEquals(1, Host.count(fresh, "sound", SoundEvents.DISPENSER_FAIL));
            assertTrue(Host.all(fresh, RocketEntity.class).isEmpty());
            // Every block stays where it was placed, from one to n blocks above the base.
            for (int i = 0; i < stack.length; i++) assertEquals(stack[i], fresh.getBlockState(BASE.relative(Direction.UP, i + 1)).getBlock());
            assertEquals(ROCKET_BASE.get(), fresh.getBlockState(BASE).getBlock());
        }
        // With nothing in front the base does not try at all.
        Host.pad(level, Direction.UP);
        Host.power(level, Direction.UP);
        // Nothing at all is recorded, not even the fail sound.
        assertTrue(level.recorded.isEmpty());
    }

    @Test
    void clusterPayloadWithoutTimerAimsForApogee() {
        // A cluster payload with one charge and a timed fuze that has no timer value.
        RocketEntity rocket = Host.launch(level, Direction.UP, 1, CBCESBlocks.CLUSTER_SHELL.get(), new ItemStack(CBCItems.TIMED_FUZE), RocketEntity.class);
        CompoundTag saved = rocket.saveWithoutId(new CompoundTag());
        assertTrue(saved.getBoolean("AutoApogee"));
        // -1 means there is no airburst timer, so apogee decides the burst instead.
        assertEquals(-1, saved.getInt("AirburstTicks"));
        assertEquals(30, rocket.getThrustTotal());
    }

    @Test
    void shapesTurnWithTheFacing() {
        for (Direction dir : Direction.values()) {
            BlockState state = Host.facing(ROCKET_BASE.get(), dir);
            // The collision shape must equal the outline shape, and the base casts no occlusion.
            VoxelShape shape = state.getBlock().getShape(state, level, BASE, null);
            assertEquals(shape, state.getCollisionShape(level, BASE));
            assertTrue(state.getBlock().getOcclusionShape(state, level, BASE).isEmpty());
            // The 12x2x12 cap sits at the end the base faces.
            AABB cap = shape.toAabbs().stream().filter(b -> Math.abs(volume(b) - 288 / 4096.0) < 1e-9).findFirst().orElseThrow();
            // This is the offset of the cap's centre from the block's centre.
            Vec3 offset = new Vec3((cap.minX() + cap.maxX()) / 2 - 0.5, (cap.minY() + cap.maxY()) / 2 - 0.5, (cap.minZ() + cap.maxZ()) / 2 - 0.5);
            // The cap is centred 7/16 along the facing. Facing up, for example, its centre is at y
            // = 0.5 + 7/16 = 15/16, the middle of the top two pixels.
            assertEquals(Vec3.atLowerCornerOf(dir.getNormal()).scale(7 / 16.0).toString(), offset.toString());
        }
    }

    private static double volume(AABB b) { return (b.maxX() - b.minX()) * (b.maxY() - b.minY()) * (b.maxZ() - b.minZ()); }
}
