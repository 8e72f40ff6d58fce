/* Stand-in for Create's Contraption: its blocks and block entities as plain data. */
package com.simibubi.create.content.contraptions;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class Contraption {
    public final Map<BlockPos, BlockEntity> presentBlockEntities = new HashMap<>();
}
