/*
 * Shared test fixture. Its static initialiser loads the mod once per JVM with the client dist, so
 * client-only registration such as the rocket renderer also runs. The helpers build a pad at BASE,
 * power it and query the level. launch calls pad, sets the fuze, then calls power, and returns the
 * first rocket found in WORLD without running any ticks. count filters the level's recorded list
 * on kind and what.
 */
package com.example.cbcenhancedshells;

import static com.example.cbcenhancedshells.CBCESBlocks.POWDER_CHARGE;
import static com.example.cbcenhancedshells.CBCESBlocks.ROCKET_BASE;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import rbasamoyai.createbigcannons.index.CBCItems;
import rbasamoyai.createbigcannons.munitions.big_cannon.FuzedBlockEntity;

/** Loads the mod once, as a client does, and sets up the stand-in worlds the tests run in. */
final class Host {
    static { ModLoader.load(Dist.CLIENT); }
    /**
     * The box that all() searches; entities outside it are not returned.
     */
    static final AABB WORLD = new AABB(-1000, -64, -1000, 1000, 1000, 1000);
    static final BlockPos BASE = new BlockPos(0, 64, 0);

    static ServerLevel level() { return new ServerLevel(new MinecraftServer()); }
    static BlockState facing(Block block, Direction dir) { return block.defaultBlockState().setValue(DirectionalBlock.FACING, dir); }
    /**
     * UPDATE_ALL notifies neighbours, which is how the redstone placed by power reaches the base.
     */
    static void set(Level level, BlockPos pos, BlockState state) { level.setBlock(pos, state, Block.UPDATE_ALL); }
    static <T extends Entity> List<T> all(Level level, Class<T> type) { return level.getEntitiesOfClass(type, WORLD); }
    /**
     * Looks up a mod item by path. An unknown name gives the item registry's default entry, not
     * null.
     */
    static Item item(String name) { return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(CBCEnhancedShells.MODID, name)); }
    static long count(Level level, String kind, Object what) {
        return level.recorded.stream().filter(r -> r.kind().equals(kind) && r.what().equals(what)).count();
    }

    /** A rocket base at BASE facing dir, then the blocks given, each facing dir where it can. */
    static void pad(Level level, Direction dir, Block... ahead) {
        set(level, BASE, facing(ROCKET_BASE.get(), dir));
        // Block i is placed i+1 steps from the base along dir. Blocks that are not directional,
        // such as powder charges, keep their default state.
        for (int i = 0; i < ahead.length; i++)
            set(level, BASE.relative(dir, i + 1), ahead[i] instanceof DirectionalBlock ? facing(ahead[i], dir) : ahead[i].defaultBlockState());
    }

    /**
     * For a vertical pad the redstone goes west of the base; for any other direction it goes
     * above. Either way it stays off the stack's own line.
     */
    static void power(Level level, Direction dir) {
        set(level, BASE.relative(dir.getAxis() == Direction.Axis.Y ? Direction.WEST : Direction.UP), Blocks.REDSTONE_BLOCK.defaultBlockState());
    }

    /** Launches powder charges and a payload holding the fuze and a tracer from the pad, and returns the rocket. */
    static <T extends Entity> T launch(ServerLevel level, Direction dir, int powder, Block payload, ItemStack fuze, Class<T> rocket) {
        // Charges fill indices 0 to powder-1 and the payload takes index powder. With powder 2,
        // the charges sit 1 and 2 steps out and the payload 3 steps out.
        Block[] ahead = new Block[powder + 1];
        java.util.Arrays.fill(ahead, POWDER_CHARGE.get());
        ahead[powder] = payload;
        pad(level, dir, ahead);
        // Sets the fuze and tracer only when the payload has a FuzedBlockEntity. This must happen
        // before power, because the rocket is looked for right after powering.
        if (level.getBlockEntity(BASE.relative(dir, powder + 1)) instanceof FuzedBlockEntity be) {
            be.setFuze(fuze);
            be.setItem(0, new ItemStack(CBCItems.TRACER_TIP));
        }
        power(level, dir);
        // If powering produced no entity of that class, getFirst throws NoSuchElementException.
        return all(level, rocket).getFirst();
    }
}
