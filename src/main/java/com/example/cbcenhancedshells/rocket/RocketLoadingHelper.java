/*
 * The cannon side of rockets. A rocket base loaded with one shell after it makes a two-entry
 * munition; the shell blocks ask these rules before their stock ones, and a complete stack fires
 * as a RocketEntity set up as the launch pad sets up its own.
 */
package com.example.cbcenhancedshells.rocket;

import com.example.cbcenhancedshells.CBCESEntityTypes;
import com.example.cbcenhancedshells.shells.ClusterShellBlock;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo;
import net.minecraft.world.phys.Vec3;

import rbasamoyai.createbigcannons.index.CBCDataComponents;
import rbasamoyai.createbigcannons.munitions.big_cannon.AbstractBigCannonProjectile;
import rbasamoyai.createbigcannons.munitions.big_cannon.FuzedBlockEntity;
import rbasamoyai.createbigcannons.munitions.big_cannon.ProjectileBlock;
import rbasamoyai.createbigcannons.munitions.fuzes.DelayedInertiaFuzeItem;

public final class RocketLoadingHelper {

    /** True when the block is the second of two entries and a rocket base is the first. */
    public static boolean isShellValidAsRocketMember(List<StructureBlockInfo> blocks, StructureBlockInfo block, int index) {
        return blocks.size() == 2 && blocks.get(1) == block && blocks.get(0).state().getBlock() instanceof RocketBaseBlock;
    }

    /**
     * True for a rocket base followed by one more block that the base accepts, which is a
     * projectile block that is not a base.
     */
    public static boolean isRocketStackComplete(List<StructureBlockInfo> blocks) {
        if (blocks.size() != 2 || !(blocks.get(0).state().getBlock() instanceof RocketBaseBlock rocketBase)) return false;
        StructureBlockInfo base = blocks.get(0);
        return rocketBase.isValidAddition(blocks, base, 0, base.state().getValue(RocketBaseBlock.FACING));
    }

    /** Null unless the blocks form a complete rocket stack. */
    public static AbstractBigCannonProjectile tryBuildRocket(Level level, List<StructureBlockInfo> blocks) {
        if (!isRocketStackComplete(blocks)) return null;
        StructureBlockInfo base = blocks.get(0);
        StructureBlockInfo payload = blocks.get(1);
        ItemStack fuze = ItemStack.EMPTY;
        ItemStack tracer = ItemStack.EMPTY;
        // In a cannon the shell has no block entity; its fuze and tracer travel in its saved data.
        if (payload.nbt() != null && payload.state().getBlock() instanceof ProjectileBlock<?> pb
                && pb.newBlockEntity(payload.pos(), payload.state()) instanceof FuzedBlockEntity fuzed) {
            fuzed.loadWithComponents(payload.nbt(), level.registryAccess());
            fuze = fuzed.getFuze().copy();
            tracer = fuzed.getItem(0).copy();
        }
        // Same rule as the launch pad: apogee bursts only a cluster shell with no delayed-inertia timer.
        Integer timer = fuze.getItem() instanceof DelayedInertiaFuzeItem ? fuze.get(CBCDataComponents.FUZE_TIMER) : null;
        boolean autoApogee = (timer == null || timer <= 0) && payload.state().getBlock() instanceof ClusterShellBlock;
        RocketEntity rocket = CBCESEntityTypes.ROCKET.get().create(level);
        List<BlockState> stack = List.of(RocketBaseBlock.normaliseToUpright(base.state()), RocketBaseBlock.normaliseToUpright(payload.state()));
        // A cannon loads no powder into the rocket, so it burns for the one-charge floor.
        rocket.configureForCannon(stack, 0, Vec3.atLowerCornerOf(base.state().getValue(RocketBaseBlock.FACING).getNormal()),
                fuze, tracer, autoApogee);
        return rocket;
    }
}
