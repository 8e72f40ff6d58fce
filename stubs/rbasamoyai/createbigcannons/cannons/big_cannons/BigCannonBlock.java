/* Stand-in for Create Big Cannons' BigCannonBlock: only what this mod calls. */
package rbasamoyai.createbigcannons.cannons.big_cannons;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

import rbasamoyai.createbigcannons.cannon_control.contraption.MountedBigCannonContraption;
import rbasamoyai.createbigcannons.cannon_control.contraption.PitchOrientedContraptionEntity;

public interface BigCannonBlock {
    Direction getFacing(BlockState state);

    /** Sends the changed slots to clients; here the entity keeps what was sent. */
    static void writeAndSyncMultipleBlockData(Set<BlockPos> changes, PitchOrientedContraptionEntity entity, MountedBigCannonContraption cannon) {
        for (BlockPos pos : changes) {
            if (cannon.presentBlockEntities.get(pos) instanceof IBigCannonBlockEntity cbe) entity.synced.put(pos, cbe.cannonBehavior().block());
        }
    }
}
