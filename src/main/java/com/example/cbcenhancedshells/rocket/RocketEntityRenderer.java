package com.example.cbcenhancedshells.rocket;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Custom renderer that draws the full stack of {@link BlockState}s
 * the rocket is made of, oriented along the rocket's flight direction.
 */
public class RocketEntityRenderer extends EntityRenderer<RocketEntity> {

    /**
     * The blocks are drawn directly, so this texture is never sampled for the rocket itself.
     */
    private static final ResourceLocation EMPTY_TEX =
        ResourceLocation.fromNamespaceAndPath("cbc_enhanced_shells", "textures/entity/empty.png");

    public RocketEntityRenderer(EntityRendererProvider.Context ctx) { super(ctx); }

    @Override
    public ResourceLocation getTextureLocation(RocketEntity entity) { return EMPTY_TEX; }

    @Override
    public void render(RocketEntity entity, float yaw, float partialTick,
                       PoseStack pose, MultiBufferSource buffers, int packedLight) {
        super.render(entity, yaw, partialTick, pose, buffers, packedLight);

        List<BlockState> stack = entity.getStackedBlocks();
        if (stack.isEmpty()) return;

        BlockRenderDispatcher disp = Minecraft.getInstance().getBlockRenderer();
        Vec3 orient = entity.getOrientation();
        // The orientation can be missing or near zero on the client, so it falls back to the
        // synced axis before normalising.
        if (orient == null || orient.lengthSqr() < 1e-6) {
            Direction d = entity.getLaunchDirection();
            orient = Vec3.atLowerCornerOf(d.getNormal());
        }
        orient = orient.normalize();

        // Flame-flicker sway: small per-tick wobble when thrusting.
        float wobble = 0;
        if (entity.getThrustRemaining() > 0) {
            // The sway is at most 0.03 blocks. It uses partialTick so it stays smooth between
            // ticks, and it stops when synced thrust reaches 0.
            wobble = (float) Math.sin((entity.tickCount + partialTick) * 1.3) * 0.03f;
        }

        pose.pushPose();
        // Rotation comes before the translate, so each block's +Y offset below runs along the
        // flight direction.
        applyOrientation(pose, orient);
        // Center the block footprint on the rocket's entity origin.
        pose.translate(-0.5 + wobble, 0, -0.5 + wobble);

        for (int i = 0; i < stack.size(); i++) {
            BlockState s = stack.get(i);
            pose.pushPose();
            // Index 0 is the base and sits at the origin. The top payload block is drawn
            // stack.size() - 1 blocks along the direction.
            pose.translate(0, i, 0);
            disp.renderSingleBlock(s, pose, buffers, packedLight, OverlayTexture.NO_OVERLAY);
            pose.popPose();
        }
        pose.popPose();
    }

    /**
     * Rotates the PoseStack so that the local +Y axis points along {@code v}.
     *
     * <p>Convention: pitch rotates around the X axis (+Y to horizontal), and yaw
     * rotates around the Y axis (horizontal direction of travel). Yaw is applied
     * first, then pitch.
     *
     * <p>Pitch = {@code acos(v.y)} so: v=(0,1,0) → pitch 0 (up); v=(±1,0,0) → pitch 90° (horizontal).
     * <br>Yaw = {@code atan2(v.x, v.z)} so: v=(0,1,0) → yaw 0; v=(1,0,0) → yaw 90°; v=(0,0,1) → yaw 0.
     *
     * <p>Singularity: when {@code v.y == ±1} the horizontal direction is undefined
     * (yaw is arbitrary). Yaw is set to 0 in that case.
     */
    private static void applyOrientation(PoseStack pose, Vec3 v) {
        // Clamped because after normalising, rounding can push y slightly past ±1, and acos would
        // then return NaN.
        double clampedY = Math.max(-1.0, Math.min(1.0, v.y));
        double pitch = Math.acos(clampedY);
        double yaw;
        double sinPitch = Math.sin(pitch);
        // A sin below 1e-4 means the vector is within about 0.006 degrees of vertical, where atan2
        // of a near-zero x and z is not meaningful.
        if (sinPitch < 1e-4) {
            // Straight up or down — no meaningful horizontal direction to yaw towards.
            yaw = 0;
        } else {
            yaw = Math.atan2(v.x, v.z);
        }
        pose.mulPose(Axis.YP.rotation((float) yaw));
        pose.mulPose(Axis.XP.rotation((float) pitch));
    }
}
