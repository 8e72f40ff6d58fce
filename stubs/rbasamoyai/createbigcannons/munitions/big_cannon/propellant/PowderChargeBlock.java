/* Stand-in for Create Big Cannons' PowderChargeBlock: a propellant lying along an axis. */
package rbasamoyai.createbigcannons.munitions.big_cannon.propellant;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo;

public class PowderChargeBlock extends Block implements BigCannonPropellantBlock {
    public static final EnumProperty<Direction.Axis> AXIS = EnumProperty.create("axis", Direction.Axis.class);

    public PowderChargeBlock(Properties properties) { super(properties); }
    @Override protected void createBlockStateDefinition(StateDefinition.Builder builder) { builder.add(AXIS); }
    /**
     * Gives a fixed 1.0 for any stack, unlike the library, which takes charge power and cannon
     * stress from its munition properties.
     */
    @Override public float getChargePower(ItemStack stack) { return 1.0F; }
    @Override public float getStressOnCannon(ItemStack stack) { return 1.0F; }
    @Override public StructureBlockInfo getHandloadingInfo(ItemStack stack, BlockPos localPos, Direction cannonOrientation, RegistryAccess registries) {
        return new StructureBlockInfo(localPos, defaultBlockState().setValue(AXIS, cannonOrientation.getAxis()), null);
    }
}
