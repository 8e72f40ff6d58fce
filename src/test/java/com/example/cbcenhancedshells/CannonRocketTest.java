/*
 * Tests how a cannon turns a rocket base followed by one shell into a RocketEntity. The first test
 * tries all six shells and checks that each accepts the base, that the rocket carries both blocks
 * turned upright with 30 ticks of thrust pointing north, and that its saved data holds the fuze,
 * tracer and apogee flag. The second test checks that a delayed-inertia timer turns apogee off for
 * a cluster shell. The third checks that a lone shell, a shell after stone, and the base's own
 * additions follow the stock rules. Each test instance gets a fresh level from Host, and a base at
 * the origin facing north.
 */
package com.example.cbcenhancedshells;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.cbcenhancedshells.rocket.RocketBaseBlock;
import com.example.cbcenhancedshells.rocket.RocketEntity;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo;
import net.minecraft.world.phys.Vec3;

import rbasamoyai.createbigcannons.index.CBCDataComponents;
import rbasamoyai.createbigcannons.index.CBCItems;
import rbasamoyai.createbigcannons.munitions.big_cannon.FuzedBlockEntity;
import rbasamoyai.createbigcannons.munitions.big_cannon.ProjectileBlock;

class CannonRocketTest {
    private final ServerLevel level = Host.level();
    /**
     * The rocket base sits at z 0 and has no saved data, so every stack built in these tests
     * starts with it.
     */
    private final StructureBlockInfo base = info(CBCESBlocks.ROCKET_BASE.get(), 0, null);

    /**
     * Puts the block z steps north (BlockPos z is -z), facing north, the way a cannon loads along
     * NORTH: z 0 is the base and z 1 is the shell.
     */
    private static StructureBlockInfo info(Block block, int z, CompoundTag nbt) {
        return new StructureBlockInfo(new BlockPos(0, 0, -z), Host.facing(block, Direction.NORTH), nbt);
    }

    private static List<ProjectileBlock<?>> shells() {
        return List.of(CBCESBlocks.ENHANCED_SOLID_SHOT.get(), CBCESBlocks.ENHANCED_SHRAPNEL_SHELL.get(), CBCESBlocks.ENHANCED_SMOKE_SHELL.get(),
                CBCESBlocks.ENHANCED_MORTAR_STONE.get(), CBCESBlocks.H_BOMB_MINI_SHELL.get(), CBCESBlocks.CLUSTER_SHELL.get());
    }

    @Test
    void baseAndShellFireAsAConfiguredRocket() {
        for (ProjectileBlock<?> shell : shells()) {
            // Stays null for shells whose block entity is not a FuzedBlockEntity, so those rockets
            // are expected to carry no fuze or tracer.
            CompoundTag nbt = null;
            if (shell.newBlockEntity(BlockPos.ZERO, shell.defaultBlockState()) instanceof FuzedBlockEntity be) {
                be.setFuze(new ItemStack(CBCItems.TIMED_FUZE));
                be.setItem(0, new ItemStack(CBCItems.TRACER_TIP));
                // This tag is what a loaded cannon holds for the shell; tryBuildRocket loads it
                // into a new block entity to get the fuze and tracer back.
                nbt = be.saveWithoutMetadata(RegistryAccess.BUILT_IN);
            }
            StructureBlockInfo payload = info(shell, 1, nbt);
            List<StructureBlockInfo> blocks = List.of(base, payload);
            assertTrue(shell.isValidAddition(blocks, payload, 1, Direction.NORTH), shell.toString());
            assertTrue(shell.isComplete(blocks, Direction.NORTH));
            // A complete two-block stack goes through the rocket helper, so the result is a
            // RocketEntity and not the shell's own entity.
            RocketEntity rocket = assertInstanceOf(RocketEntity.class, shell.getProjectile(level, blocks));
            // Both blocks were loaded facing NORTH but are stored facing UP, because
            // normaliseToUpright turns them.
            assertEquals(List.of(Host.facing(CBCESBlocks.ROCKET_BASE.get(), Direction.UP), Host.facing(shell, Direction.UP)), rocket.getStackedBlocks());
            // The cannon passes zero powder, so the rocket gets the one-charge floor of 30 ticks.
            assertEquals(30, rocket.getThrustTotal());
            // The thrust follows the base's NORTH facing, (0, 0, -1). Both sides are compared as
            // strings.
            assertEquals(new Vec3(0, 0, -1).toString(), rocket.getThrustDirection().toString());
            CompoundTag saved = rocket.saveWithoutId(new CompoundTag());
            // The fuze and tracer keys are present exactly when the shell had saved fuze data.
            assertEquals(nbt != null, saved.contains("PayloadFuze") && saved.contains("PayloadTracer"));
            // The timed fuze is not delayed-inertia, so only the cluster shell gets the apogee
            // flag.
            assertEquals(shell == CBCESBlocks.CLUSTER_SHELL.get(), saved.getBoolean("AutoApogee"));
        }
    }

    @Test
    void aDelayedInertiaTimerKeepsAClusterRocketFromApogee() {
        ProjectileBlock<?> cluster = CBCESBlocks.CLUSTER_SHELL.get();
        FuzedBlockEntity be = (FuzedBlockEntity) cluster.newBlockEntity(BlockPos.ZERO, cluster.defaultBlockState());
        ItemStack fuze = new ItemStack(CBCItems.DELAYED_INERTIA_FUZE);
        fuze.set(CBCDataComponents.FUZE_TIMER, 12);
        be.setFuze(fuze);
        RocketEntity rocket = (RocketEntity) cluster.getProjectile(level, List.of(base, info(cluster, 1, be.saveWithoutMetadata(RegistryAccess.BUILT_IN))));
        assertFalse(rocket.saveWithoutId(new CompoundTag()).getBoolean("AutoApogee"));
    }

    @Test
    void otherListsKeepTheStockRules() {
        // A shell alone, or a shell after a block that is not a base, must behave as it does
        // without this mod.
        for (ProjectileBlock<?> shell : shells()) {
            StructureBlockInfo alone = info(shell, 0, null);
            assertTrue(shell.isComplete(List.of(alone), Direction.NORTH));
            // Fired alone, each shell produces its own associated entity type.
            assertEquals(shell.getAssociatedEntityType(), shell.getProjectile(level, List.of(alone)).getType());
            StructureBlockInfo after = info(shell, 1, null);
            // Stone comes first, so the rocket rule does not apply and the shell refuses the place
            // after it.
            List<StructureBlockInfo> withStone = List.of(new StructureBlockInfo(BlockPos.ZERO, Blocks.STONE.defaultBlockState(), null), after);
            assertFalse(shell.isValidAddition(withStone, after, 1, Direction.NORTH));
            assertFalse(shell.isComplete(withStone, Direction.NORTH));
        }
        RocketBaseBlock rocketBase = CBCESBlocks.ROCKET_BASE.get();
        StructureBlockInfo shell = info(CBCESBlocks.ENHANCED_SMOKE_SHELL.get(), 1, null);
        // The base accepts an empty place after it and one shell, but refuses a second base and a
        // third entry. It never reports completion itself.
        assertTrue(rocketBase.isValidAddition(List.of(base), base, 0, Direction.NORTH));
        assertTrue(rocketBase.isValidAddition(List.of(base, shell), base, 0, Direction.NORTH));
        assertFalse(rocketBase.isValidAddition(List.of(base, info(rocketBase, 1, null)), base, 0, Direction.NORTH));
        assertFalse(rocketBase.isValidAddition(List.of(base, shell, info(CBCESBlocks.ENHANCED_SMOKE_SHELL.get(), 2, null)), base, 0, Direction.NORTH));
        assertFalse(rocketBase.isComplete(List.of(base, shell), Direction.NORTH));
    }
}
