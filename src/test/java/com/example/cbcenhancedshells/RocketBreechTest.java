/*
 * Tests loading munitions through an open rocket breech that sits on a mounted cannon. barrel()
 * builds a three-slot barrel to the north and optionally preloads it, use() drives the block's
 * assembled-interaction handler with a chosen side and item, and loaded() reads the slot contents
 * back in barrel order. JUnit makes a new instance for each test method, so every test starts from
 * a new breech, an empty cannon and an empty sync map on the contraption entity.
 */
package com.example.cbcenhancedshells;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.cbcenhancedshells.rocket.RocketBreechBlock;
import com.example.cbcenhancedshells.rocket.RocketBreechBlockEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo;

import rbasamoyai.createbigcannons.cannon_control.contraption.MountedBigCannonContraption;
import rbasamoyai.createbigcannons.cannon_control.contraption.PitchOrientedContraptionEntity;
import rbasamoyai.createbigcannons.cannons.big_cannons.BigCannonBlockEntity;
import rbasamoyai.createbigcannons.index.CBCItems;

class RocketBreechTest {
    private final ServerLevel level = Host.level();
    private final RocketBreechBlock block = CBCESBlocks.ROCKET_BREECH.get();
    private final BlockState state = block.defaultBlockState().setValue(RocketBreechBlock.FACING, Direction.NORTH);
    /**
     * assertInstanceOf both checks that the block creates a RocketBreechBlockEntity at the origin
     * and returns it already cast, so a wrong type fails while the test instance is built.
     */
    private final RocketBreechBlockEntity breech = assertInstanceOf(RocketBreechBlockEntity.class, block.newBlockEntity(BlockPos.ZERO, state));
    private final MountedBigCannonContraption cannon = new MountedBigCannonContraption();
    private final PitchOrientedContraptionEntity entity = new PitchOrientedContraptionEntity(Direction.NORTH);
    /**
     * Slots are kept in barrel order: index 0 is the slot directly north of the breech and index 2
     * is the farthest.
     */
    private final List<BigCannonBlockEntity> slots = new ArrayList<>();

    /** An open breech joined northward to a barrel of three slots, the given ones loaded with solid shot. */
    private void barrel(int... loaded) {
        breech.open = true;
        // Connects the breech's north face, the side on which the barrel slots are placed below.
        breech.cannonBehavior().setConnectedFace(Direction.NORTH, true);
        for (int i = 1; i <= 3; i++) {
            // Slot i sits i blocks north of the origin, so positions 1 to 3 line up with list
            // indexes 0 to 2.
            BlockPos pos = BlockPos.ZERO.relative(Direction.NORTH, i);
            // Passes a null type and a stone state; the tests in this file read only the cannon
            // behaviour of these entities.
            BigCannonBlockEntity slot = new BigCannonBlockEntity(null, pos, Blocks.STONE.defaultBlockState());
            cannon.presentBlockEntities.put(pos, slot);
            slots.add(slot);
        }
        // Indexes refer to the slots list, so barrel(0) puts a north-facing solid shot only in the
        // slot next to the breech.
        for (int i : loaded) slots.get(i).cannonBehavior().loadBlock(new StructureBlockInfo(BlockPos.ZERO, Host.facing(CBCESBlocks.ENHANCED_SOLID_SHOT.get(), Direction.NORTH), null));
    }

    private boolean use(Player player, Direction side, Item item) {
        // A null item leaves a fresh player's hand empty. Otherwise the hand gets a stack of two,
        // so a consumed munition leaves one behind.
        if (item != null) player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, 2));
        // Acts as a click on the breech at the origin from the given side while it is part of the
        // cannon, with the breech's own state as block info. The result says whether the
        // interaction was handled.
        return block.onInteractWhileAssembled(player, BlockPos.ZERO, side, InteractionHand.MAIN_HAND, level, cannon, breech,
                new StructureBlockInfo(BlockPos.ZERO, state, null), entity);
    }

    /**
     * Maps each slot's loaded block to its type in barrel order. As the expectations show, an
     * empty slot reports air.
     */
    private List<Block> loaded() { return slots.stream().map(s -> s.cannonBehavior().block().state().getBlock()).toList(); }

    @Test
    void aMunitionPushesTheLoadedSlotsForward() {
        // Solid shot fills the slot next to the breech, and the other two slots are empty.
        barrel(0);
        Player player = new Player(level, false);
        assertTrue(use(player, Direction.SOUTH, Host.item("enhanced_shrapnel_shell")));
        // Loading from the south inserts the new shell at slot 0 and pushes the shot into slot 1,
        // which leaves slot 2 empty.
        assertEquals(List.of(CBCESBlocks.ENHANCED_SHRAPNEL_SHELL.get(), CBCESBlocks.ENHANCED_SOLID_SHOT.get(), Blocks.AIR), loaded());
        assertEquals(Direction.NORTH, slots.get(0).cannonBehavior().block().state().getValue(RocketBreechBlock.FACING));
        // Only the two slots whose contents changed, one and two blocks north, are queued for
        // syncing.
        assertEquals(Set.of(BlockPos.ZERO.relative(Direction.NORTH, 1), BlockPos.ZERO.relative(Direction.NORTH, 2)), entity.synced.keySet());
        assertEquals(1, Host.count(level, "sound", SoundEvents.STONE_PLACE));
        // A survival player spends one of the two munitions.
        assertEquals(1, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());

        Player creative = new Player(level, true);
        assertTrue(use(creative, Direction.SOUTH, Host.item("enhanced_smoke_shell")));
        // A creative player keeps both. The second load pushes the column again, so all three
        // slots are now full.
        assertEquals(2, creative.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        assertEquals(List.of(CBCESBlocks.ENHANCED_SMOKE_SHELL.get(), CBCESBlocks.ENHANCED_SHRAPNEL_SHELL.get(), CBCESBlocks.ENHANCED_SOLID_SHOT.get()), loaded());
    }

    @Test
    void aFullBarrelRefusesAndUsesNothing() {
        barrel(0, 1, 2);
        Player player = new Player(level, false);
        // With every slot filled there is no room to push, so the load is refused.
        assertFalse(use(player, Direction.SOUTH, Host.item("enhanced_shrapnel_shell")));
        assertEquals(2, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        assertEquals(List.of(CBCESBlocks.ENHANCED_SOLID_SHOT.get(), CBCESBlocks.ENHANCED_SOLID_SHOT.get(), CBCESBlocks.ENHANCED_SOLID_SHOT.get()), loaded());
        // Nothing changed, so no slot is queued for syncing.
        assertTrue(entity.synced.isEmpty());
    }

    @Test
    void otherUsesFallBackToTheParentBreech() {
        barrel();
        Player player = new Player(level, false);
        // An empty hand works the breech as the parent does: it closes.
        assertTrue(use(player, Direction.SOUTH, null));
        assertFalse(breech.isOpen());
        // A munition on the closed breech, off its axis, or an item that is no munition: the parent does nothing.
        assertFalse(use(player, Direction.SOUTH, Host.item("enhanced_shrapnel_shell")));
        // Reopens the breech so the next two calls test the side and item checks rather than the
        // closed state.
        breech.open = true;
        assertFalse(use(player, Direction.EAST, Host.item("enhanced_shrapnel_shell")));
        assertFalse(use(player, Direction.SOUTH, CBCItems.TRACER_TIP));
        // None of the refused attempts put anything into the empty barrel.
        assertEquals(List.of(Blocks.AIR, Blocks.AIR, Blocks.AIR), loaded());
        assertTrue(breech.isOpen());
    }
}
