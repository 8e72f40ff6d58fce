/* Stand-in for Create Big Cannons' QuickfiringBreechBlock: a facing breech that an empty hand opens and closes. */
package rbasamoyai.createbigcannons.cannons.big_cannons.breeches.quickfiring_breech;

import com.simibubi.create.content.contraptions.Contraption;
import com.tterrag.registrate.util.nullness.NonNullSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import rbasamoyai.createbigcannons.cannon_control.contraption.PitchOrientedContraptionEntity;
import rbasamoyai.createbigcannons.cannons.big_cannons.BigCannonBlock;
import rbasamoyai.createbigcannons.cannons.big_cannons.material.BigCannonMaterial;

public abstract class QuickfiringBreechBlock extends Block implements BigCannonBlock, EntityBlock {
    public static final DirectionProperty FACING = DirectionalBlock.FACING;

    public QuickfiringBreechBlock(Properties properties, BigCannonMaterial material, NonNullSupplier<? extends Block> slidingConversion) {
        // Ignores the material and sliding conversion, which Create Big Cannons' block keeps.
        super(properties);
    }

    @Override protected void createBlockStateDefinition(StateDefinition.Builder builder) { builder.add(FACING); }
    @Override public Direction getFacing(BlockState state) { return state.getValue(FACING); }
    public abstract Class<QuickfiringBreechBlockEntity> getBlockEntityClass();
    public abstract BlockEntityType<? extends QuickfiringBreechBlockEntity> getBlockEntityType();
    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return getBlockEntityType().create(pos, state); }

    public boolean onInteractWhileAssembled(Player player, BlockPos localPos, Direction side, InteractionHand hand, Level level,
                                            Contraption contraption, BlockEntity be, StructureTemplate.StructureBlockInfo info,
                                            PitchOrientedContraptionEntity entity) {
        if (!(be instanceof QuickfiringBreechBlockEntity breech) || !player.getItemInHand(hand).isEmpty()) return false;
        breech.open = !breech.open;
        return true;
    }
}
