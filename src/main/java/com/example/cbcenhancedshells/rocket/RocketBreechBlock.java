/*
 * Adds push-loading to an assembled quickfiring breech. When a player uses a munition item on an
 * open breech from its open side, blocks already in the barrel are shifted one slot forward into
 * the first empty slot. The new munition then goes into the slot right behind the breech. Any case
 * that does not match falls back to the parent breech's interaction, and the block pairs itself
 * with RocketBreechBlockEntity.
 */
package com.example.cbcenhancedshells.rocket;

import com.example.cbcenhancedshells.CBCESBlockEntities;
import com.example.cbcenhancedshells.CBCESBlocks;
import com.simibubi.create.content.contraptions.Contraption;
import com.tterrag.registrate.util.nullness.NonNullSupplier;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import rbasamoyai.createbigcannons.cannon_control.contraption.MountedBigCannonContraption;
import rbasamoyai.createbigcannons.cannon_control.contraption.PitchOrientedContraptionEntity;
import rbasamoyai.createbigcannons.cannons.big_cannons.BigCannonBlock;
import rbasamoyai.createbigcannons.cannons.big_cannons.IBigCannonBlockEntity;
import rbasamoyai.createbigcannons.cannons.big_cannons.breeches.quickfiring_breech.QuickfiringBreechBlock;
import rbasamoyai.createbigcannons.cannons.big_cannons.breeches.quickfiring_breech.QuickfiringBreechBlockEntity;
import rbasamoyai.createbigcannons.cannons.big_cannons.material.BigCannonMaterial;
import rbasamoyai.createbigcannons.munitions.big_cannon.BigCannonMunitionBlock;

public class RocketBreechBlock extends QuickfiringBreechBlock {

    /**
     * At most sixteen slots past the first are scanned, so a chain holds at most seventeen block
     * entities.
     */
    private static final int CASCADE_LIMIT = 16;

    public RocketBreechBlock(BlockBehaviour.Properties properties, BigCannonMaterial material,
                             NonNullSupplier<? extends Block> slidingConversion) {
        super(properties, material, slidingConversion);
    }

    public static Block selfHolder() { return CBCESBlocks.ROCKET_BREECH.get(); }

    @Override
    public Class<QuickfiringBreechBlockEntity> getBlockEntityClass() {
        // Casts through Class<?> so the subclass can be returned as the parent's declared block
        // entity class.
        return (Class<QuickfiringBreechBlockEntity>) (Class<?>) RocketBreechBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends QuickfiringBreechBlockEntity> getBlockEntityType() {
        return CBCESBlockEntities.ROCKET_BREECH.get();
    }

    @Override
    public boolean onInteractWhileAssembled(Player player, BlockPos localPos, Direction side,
                                            InteractionHand interactionHand, Level level,
                                            Contraption contraption, BlockEntity be,
                                            StructureTemplate.StructureBlockInfo info,
                                            PitchOrientedContraptionEntity entity) {

        if (!(contraption instanceof MountedBigCannonContraption cannon)) {
            return super.onInteractWhileAssembled(player, localPos, side, interactionHand,
                    level, contraption, be, info, entity);
        }

        if (!(be instanceof QuickfiringBreechBlockEntity breech)) {
            return super.onInteractWhileAssembled(player, localPos, side, interactionHand,
                    level, contraption, be, info, entity);
        }

        ItemStack stack = player.getItemInHand(interactionHand);
        if (stack.isEmpty()) {
            return super.onInteractWhileAssembled(player, localPos, side, interactionHand,
                    level, contraption, be, info, entity);
        }

        Block asBlock = Block.byItem(stack.getItem());
        if (!(asBlock instanceof BigCannonMunitionBlock munition)) {
            return super.onInteractWhileAssembled(player, localPos, side, interactionHand,
                    level, contraption, be, info, entity);
        }

        Direction breechFacing = ((BigCannonBlock) info.state().getBlock()).getFacing(info.state());
        // The clicked side must lie on the breech's own axis and not be joined to another cannon
        // block. The breech must also be open and off cooldown.
        if (breechFacing.getAxis() != side.getAxis()
                || breech.cannonBehavior().isConnectedTo(side)
                || !breech.isOpen()
                || breech.onInteractionCooldown()) {
            return super.onInteractWhileAssembled(player, localPos, side, interactionHand,
                    level, contraption, be, info, entity);
        }

        // Loading moves along the contraption's initial orientation, starting at the slot next to
        // the breech.
        Direction pushDirection = entity.getInitialOrientation();
        BlockPos nextPos = localPos.relative(pushDirection);

        BlockEntity rawFirstBe = cannon.presentBlockEntities.get(nextPos);
        // Returning false here, instead of calling super, means a munition in hand never falls
        // back to the parent behaviour once this point is reached.
        if (!(rawFirstBe instanceof IBigCannonBlockEntity firstCbe)) {
            return false;
        }

        // Find the first empty slot down the barrel so loaded munitions can be pushed forward
        List<IBigCannonBlockEntity> chain = new ArrayList<>();
        List<BlockPos> chainPositions = new ArrayList<>();
        chain.add(firstCbe);
        chainPositions.add(nextPos);

        // Index 0 means the first slot is already empty and nothing needs shifting. Otherwise the
        // scan stops at the first non-cannon block entity or the first empty slot.
        int emptyIndex = firstCbe.cannonBehavior().block().state().isAir() ? 0 : -1;
        if (emptyIndex < 0) {
            for (int i = 1; i <= CASCADE_LIMIT; i++) {
                BlockPos p = nextPos.relative(pushDirection, i);
                BlockEntity bn = cannon.presentBlockEntities.get(p);
                if (!(bn instanceof IBigCannonBlockEntity cbe)) break;
                chain.add(cbe);
                chainPositions.add(p);
                if (cbe.cannonBehavior().block().state().isAir()) {
                    emptyIndex = i;
                    break;
                }
            }
        }
        // A barrel full as far as the chain reaches refuses the load and uses up no item.
        if (emptyIndex < 0) {
            return false;
        }

        // The client returns true without changing anything; only the server moves blocks and
        // consumes the item.
        if (!level.isClientSide) {
            Set<BlockPos> changes = new HashSet<>();
            // Shifting starts from the empty end so nothing is overwritten. With emptyIndex 2,
            // slot 1 moves into slot 2, then slot 0 into slot 1. Each source except slot 0 is also
            // the destination of a later step, so it is recorded as a change there.
            for (int i = emptyIndex; i > 0; i--) {
                IBigCannonBlockEntity src = chain.get(i - 1);
                IBigCannonBlockEntity dst = chain.get(i);
                StructureTemplate.StructureBlockInfo srcInfo = src.cannonBehavior().block();
                dst.cannonBehavior().loadBlock(srcInfo);
                src.cannonBehavior().removeBlock();
                changes.add(chainPositions.get(i));
            }

            // The first slot was emptied by the shift, or was empty already, before the new
            // munition is placed into it.
            StructureTemplate.StructureBlockInfo loadInfo =
                    munition.getHandloadingInfo(stack, nextPos, pushDirection, level.registryAccess());
            firstCbe.cannonBehavior().tryLoadingBlock(loadInfo);
            changes.add(nextPos);

            // All moved slots and the first slot are synced together in one call.
            BigCannonBlock.writeAndSyncMultipleBlockData(changes, entity, cannon);

            SoundType sound = loadInfo.state().getSoundType();
            level.playSound(null, player.blockPosition(),
                    sound.getPlaceSound(), SoundSource.BLOCKS,
                    sound.getVolume(), sound.getPitch());

            // Creative players keep the item; everyone else loses one.
            if (!player.isCreative()) stack.shrink(1);
        }
        return true;
    }
}
