/*
 * Asks claim mods whether a block may be changed. They cancel a block break where a claim
 * forbids it, so the helper posts one for a fake player and reads whether it was cancelled.
 */
package com.example.cbcenhancedshells.compat;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.FakePlayerFactory;
import net.neoforged.neoforge.event.level.BlockEvent;

public final class ClaimProtectionHelper {
    public static boolean canModifyBlock(ServerLevel level, BlockPos pos) {
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, pos, level.getBlockState(pos), FakePlayerFactory.getMinecraft(level));
        return !NeoForge.EVENT_BUS.post(event).isCanceled();
    }
}
