/*
 * Tests the rocket entity renderer by drawing a three-block rocket and tracing where the centre of
 * each drawn block ends up. draw() renders one frame, checks that exactly the stack's states were
 * drawn in order, and returns each block's transformed centre in stack order. The test then
 * compares a thrusting server-side rocket with a copy rebuilt from its spawn data.
 */
package com.example.cbcenhancedshells;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.cbcenhancedshells.rocket.RocketEntity;

import java.util.List;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

class RocketRendererTest {
    private final ServerLevel level = Host.level();

    @SuppressWarnings("unchecked")
    private static List<Vector3f> draw(RocketEntity rocket) {
        // Builds the renderer registered for the rocket type from its provider.
        EntityRenderer<RocketEntity> renderer = (EntityRenderer<RocketEntity>) EntityRenderers.PROVIDERS.get(CBCESEntityTypes.ROCKET.get())
                .create(new EntityRendererProvider.Context());
        BlockRenderDispatcher blocks = Minecraft.getInstance().getBlockRenderer();
        // The dispatcher comes from the shared client instance, so earlier draws are cleared
        // first.
        blocks.drawn.clear();
        // Renders with a partial tick of 1, so a fresh rocket's sway angle is 1.3 * (0 + 1).
        renderer.render(rocket, 0, 1, new PoseStack(), null, 0);
        assertEquals(rocket.getStackedBlocks(), blocks.drawn.stream().map(BlockRenderDispatcher.Drawn::state).toList());
        // Block models span 0 to 1, so (0.5, 0.5, 0.5) is a block's centre before the pose moves
        // it.
        return blocks.drawn.stream().map(d -> d.pose().transformPosition(new Vector3f(0.5F, 0.5F, 0.5F))).toList();
    }

    @Test
    void drawsEachBlockAlongTheOrientationAndWobblesOnlyWhileThrusting() {
        List<BlockState> stack = List.of(Host.facing(CBCESBlocks.ROCKET_BASE.get(), Direction.UP),
                CBCESBlocks.POWDER_CHARGE.get().defaultBlockState(), Host.facing(CBCESBlocks.ENHANCED_SMOKE_SHELL.get(), Direction.UP));
        // Creates an east-facing rocket with one charge, no airburst (-1), and no fuze, tracer or
        // apogee.
        RocketEntity east = RocketEntity.create(level, BlockPos.ZERO, Direction.EAST, stack, 1, -1, ItemStack.EMPTY, ItemStack.EMPTY, false);
        List<Vector3f> thrusting = draw(east);
        for (int i = 0; i < 3; i++) {
            Vector3f c = thrusting.get(i);
            // Block i is centred i + 0.5 blocks along east, the launch direction.
            assertEquals(i + 0.5F, c.x, 1e-5);
            // Both sideways axes sway by sin(1.3 * (tickCount + partialTick)) * 0.03.
            assertEquals(-Math.sin(1.3) * 0.03, c.y, 1e-5);
            assertEquals(-Math.sin(1.3) * 0.03, c.z, 1e-5);
        }

        // The client's copy from spawn data is not thrusting and falls back to the synced axis, up.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        east.writeSpawnData(buf);
        RocketEntity idle = new RocketEntity(CBCESEntityTypes.ROCKET.get(), level);
        idle.readSpawnData(buf);
        List<Vector3f> still = draw(idle);
        // Without thrust the blocks stack along y at 0.5, 1.5 and 2.5 with no sway.
        for (int i = 0; i < 3; i++) assertTrue(still.get(i).equals(new Vector3f(0, i + 0.5F, 0), 1e-5F), still.get(i).toString());
    }
}
