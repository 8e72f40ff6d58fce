/* Stand-in for Create Big Cannons' PitchOrientedContraptionEntity: its orientation, and the slot data sent to clients. */
package rbasamoyai.createbigcannons.cannon_control.contraption;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo;

public class PitchOrientedContraptionEntity {
    private final Direction initialOrientation;
    public final Map<BlockPos, StructureBlockInfo> synced = new HashMap<>();

    public PitchOrientedContraptionEntity(Direction initialOrientation) { this.initialOrientation = initialOrientation; }
    public Direction getInitialOrientation() { return initialOrientation; }
}
