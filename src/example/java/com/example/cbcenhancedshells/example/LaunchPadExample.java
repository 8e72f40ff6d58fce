/*
 * The README's example. It does the host's part only: loads the mod through the stand-in loader,
 * builds a small world with a launch pad under a stone roof, powers it, runs server ticks until
 * the rocket lets its payload go, and prints what the mod's code did.
 */
package com.example.cbcenhancedshells.example;

import com.example.cbcenhancedshells.CBCESBlocks;
import com.example.cbcenhancedshells.rocket.RocketEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import rbasamoyai.createbigcannons.index.CBCItems;
import rbasamoyai.createbigcannons.munitions.big_cannon.AbstractBigCannonProjectile;
import rbasamoyai.createbigcannons.munitions.big_cannon.FuzedBigCannonProjectile;
import rbasamoyai.createbigcannons.munitions.big_cannon.FuzedBlockEntity;

/**
 * Has a single main method. It throws IllegalStateException if powering leaves no RocketEntity in
 * the box, and otherwise prints three stages: the built pad, the launched rocket, and every big
 * cannon projectile found after ticking.
 */
public final class LaunchPadExample {
    public static void main(String[] args) {
        // Must come first: the holders' get() calls below read entries that exist only after the
        // mod's deferred registers have been filled.
        ModLoader.load(Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server);
        // The box passed to getEntitiesOfClass. Rockets or payloads outside it are not found.
        AABB world = new AABB(-512, -64, -512, 512, 320, 512);

        BlockPos base = new BlockPos(0, 64, 0);
        // A 7 by 7 stone slab centred over the pad at y=104, 40 blocks above the base, so the
        // rising rocket meets a roof.
        for (int x = -3; x <= 3; x++)
            for (int z = -3; z <= 3; z++) level.setBlock(new BlockPos(x, 104, z), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        // The stack is built upward: base at y=64, charges at 65 and 66, shell at 67. The base and
        // shell face UP; the charges keep their default state.
        level.setBlock(base, CBCESBlocks.ROCKET_BASE.get().defaultBlockState().setValue(DirectionalBlock.FACING, Direction.UP), Block.UPDATE_ALL);
        level.setBlock(base.relative(Direction.UP, 1), CBCESBlocks.POWDER_CHARGE.get().defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(base.relative(Direction.UP, 2), CBCESBlocks.POWDER_CHARGE.get().defaultBlockState(), Block.UPDATE_ALL);
        BlockPos shell = base.relative(Direction.UP, 3);
        level.setBlock(shell, CBCESBlocks.ENHANCED_SHRAPNEL_SHELL.get().defaultBlockState().setValue(DirectionalBlock.FACING, Direction.UP), Block.UPDATE_ALL);
        ((FuzedBlockEntity) level.getBlockEntity(shell)).setFuze(new ItemStack(CBCItems.TIMED_FUZE));
        System.out.println("Launch pad at " + base + ": rocket base, 2 powder charges, enhanced shrapnel shell with a timed fuze; stone roof at y=104");

        // The rocket is looked up right after this setBlock with no tick in between, so the code
        // expects the launch to happen during placement.
        level.setBlock(base.relative(Direction.WEST), Blocks.REDSTONE_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        List<RocketEntity> rockets = level.getEntitiesOfClass(RocketEntity.class, world);
        if (rockets.isEmpty()) throw new IllegalStateException("The launch pad did not launch");
        // Only the first rocket found is followed.
        RocketEntity rocket = rockets.getFirst();
        System.out.println("Powered: the pad's blocks are " + level.getBlockState(base) + " now; rocket at " + rocket.position()
                + " carries " + rocket.getStackedBlocks() + ", thrust " + rocket.getThrustTotal() + " ticks");

        while (!rocket.isRemoved() && server.getTickCount() < 400) server.tickServer();
        // The loop ends when the rocket is removed or when the server reaches tick 400, so 400 is
        // printed if the rocket was never removed.
        System.out.println("Released at server tick " + server.getTickCount() + ", rocket at " + rocket.position());
        // Lists every big cannon projectile inside the box, not only this rocket's payload.
        for (AbstractBigCannonProjectile p : level.getEntitiesOfClass(AbstractBigCannonProjectile.class, world)) {
            // Only fuzed projectiles print a fuze item.
            String fuze = p instanceof FuzedBigCannonProjectile f ? ", fuze " + f.getFuze().getItem() : "";
            System.out.println("Payload: " + p.getType() + " at " + p.position() + " moving " + p.getDeltaMovement() + fuze);
        }
    }
}
