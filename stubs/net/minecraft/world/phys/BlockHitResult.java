/* Stand-in for Minecraft's BlockHitResult: only what this mod calls. */
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    public BlockHitResult(Vec3 location, BlockPos blockPos) { super(location); }
}
