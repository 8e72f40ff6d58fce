/* Stand-in for Create Big Cannons' BigCannonBehavior: the munition one cannon block holds, and the faces it joins. */
package rbasamoyai.createbigcannons.cannons.big_cannons;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo;

public class BigCannonBehavior {
    private StructureBlockInfo block = empty();
    private final Set<Direction> connections = EnumSet.noneOf(Direction.class);

    private static StructureBlockInfo empty() { return new StructureBlockInfo(BlockPos.ZERO, Blocks.AIR.defaultBlockState(), null); }

    public StructureBlockInfo block() { return block; }
    public void loadBlock(StructureBlockInfo info) { block = info; }
    public void removeBlock() { block = empty(); }
    public boolean tryLoadingBlock(StructureBlockInfo info) {
        if (!block.state().isAir()) return false;
        block = info;
        return true;
    }
    public boolean isConnectedTo(Direction side) { return connections.contains(side); }
    public void setConnectedFace(Direction side, boolean connected) { if (connected) connections.add(side); else connections.remove(side); }
}
