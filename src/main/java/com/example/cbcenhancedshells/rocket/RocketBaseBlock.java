/*
 * Turns a redstone-powered launch base into a flying rocket entity and gives the base its
 * per-facing shape. On a neighbour update on the server, the base scans forward for one to three
 * powder charges ended by a projectile block. It copies the payload's fuze and tracer, turns every
 * block upright, clears them from the world and spawns the rocket carrying that stack. Shapes for
 * all six facings are built once when the class loads, by rotating the boxes of an upward-facing
 * model.
 */
package com.example.cbcenhancedshells.rocket;

import com.example.cbcenhancedshells.CBCESEntityTypes;
import com.example.cbcenhancedshells.CBCEnhancedShells;
import com.example.cbcenhancedshells.shells.ClusterShellBlock;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import rbasamoyai.createbigcannons.index.CBCDataComponents;
import rbasamoyai.createbigcannons.munitions.big_cannon.FuzedBlockEntity;
import rbasamoyai.createbigcannons.munitions.big_cannon.ProjectileBlock;
import rbasamoyai.createbigcannons.munitions.big_cannon.propellant.PowderChargeBlock;
import rbasamoyai.createbigcannons.munitions.fuzes.DelayedInertiaFuzeItem;

public class RocketBaseBlock extends ProjectileBlock<RocketEntity> {

    private static final MapCodec<RocketBaseBlock> CODEC = simpleCodec(RocketBaseBlock::new);
    /**
     * Holds one shape for each of the six directions, so the shape lookups below are plain map
     * reads keyed by FACING.
     */
    private static final Map<Direction, VoxelShape> SHAPES = buildShapes();

    public RocketBaseBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends DirectionalBlock> codec() { return CODEC; }

    @Override
    public EntityType<? extends RocketEntity> getAssociatedEntityType() {
        return CBCESEntityTypes.ROCKET.get();
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPES.get(state.getValue(FACING));
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPES.get(state.getValue(FACING));
    }

    /**
     * An empty occlusion shape means the base never hides the faces of neighbouring blocks, even
     * though its outline and collision shapes are solid.
     */
    @Override
    public VoxelShape getOcclusionShape(BlockState state, BlockGetter level, BlockPos pos) {
        return Shapes.empty();
    }

    @Override
    public boolean useShapeForLightOcclusion(BlockState state) { return true; }

    @Override
    public boolean isValidAddition(List<StructureTemplate.StructureBlockInfo> total,
                                   StructureTemplate.StructureBlockInfo data, int index, Direction dir) {
        // When this block is the first entry, the base may stand alone or be followed by exactly
        // one projectile block that is not another base; three or more entries are refused.
        if (index == 0 && !total.isEmpty() && total.get(0) == data) {
            if (total.size() == 1) return true;
            if (total.size() == 2) {
                Block second = total.get(1).state().getBlock();
                return second instanceof ProjectileBlock<?> && !(second instanceof RocketBaseBlock);
            }
            return false;
        }
        return super.isValidAddition(total, data, index, dir);
    }

    /**
     * Always reports the structure as incomplete, with an expected size of one block.
     */
    @Override
    public boolean isComplete(List<StructureTemplate.StructureBlockInfo> total, Direction dir) { return false; }
    @Override
    public int getExpectedSize() { return 1; }

    @Override
    public void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock,
                                BlockPos fromPos, boolean isMoving) {
        super.neighborChanged(state, level, pos, neighborBlock, fromPos, isMoving);
        // Launch needs all three: server side, a redstone signal, and a block directly in front.
        // The air check also stops a second launch, because clearing the first powder charge later
        // updates this base while the space in front is already air.
        if (level.isClientSide) return;
        if (!level.hasNeighborSignal(pos)) return;
        Direction facing = state.getValue(FACING);
        BlockPos first = pos.relative(facing);
        if (level.getBlockState(first).isAir()) return;
        tryLaunch((ServerLevel) level, pos, facing);
    }

    private void tryLaunch(ServerLevel level, BlockPos basePos, Direction facing) {
        List<BlockState> fuel = new ArrayList<>();
        BlockState payload = null;
        BlockPos payloadPos = null;
        BlockPos cursor = basePos.relative(facing);
        int powderCount = 0;
        // Four steps cover three powder charges plus the payload. For base, powder, powder, shell:
        // steps one and two add powder, step three finds the payload and stops, giving powderCount
        // 2.
        int maxScan = 4;
        // Scan ahead for up to three powder charges followed by a projectile payload
        for (int i = 0; i < maxScan; i++) {
            BlockState s = level.getBlockState(cursor);
            if (s.isAir()) break;
            if (s.getBlock() instanceof PowderChargeBlock) {
                // A fourth powder charge in a row rejects the whole launch instead of ignoring the
                // extra charge.
                if (powderCount >= 3) { feedbackInvalid(level, basePos); return; }
                fuel.add(s);
                powderCount++;
                cursor = cursor.relative(facing);
                continue;
            }
            if (s.getBlock() instanceof ProjectileBlock<?> && !(s.getBlock() instanceof RocketBaseBlock)) {
                payload = s;
                payloadPos = cursor;
                break;
            }
            // Any block that is neither powder nor a suitable projectile ends the scan as a
            // failure.
            feedbackInvalid(level, basePos);
            return;
        }
        // Air before any payload, or a payload with no powder between it and the base, both fail
        // here.
        if (powderCount == 0 || payload == null) { feedbackInvalid(level, basePos); return; }

        // ---- Extract fuze + tracer from the payload BE ----
        int airburstTicks = -1;
        ItemStack payloadFuze = ItemStack.EMPTY;
        ItemStack payloadTracer = ItemStack.EMPTY;
        // The payload's block entity must be read now, because the payload block is set to air
        // further down.
        BlockEntity be = level.getBlockEntity(payloadPos);
        if (be instanceof FuzedBlockEntity fuzed) {
            if (fuzed.hasFuze()) {
                payloadFuze = fuzed.getFuze().copy();
                // Only set timer explicitly for Delayed Inertia
                if (payloadFuze.getItem() instanceof DelayedInertiaFuzeItem) {
                    Integer t = payloadFuze.get(CBCDataComponents.FUZE_TIMER);
                    // A missing or non-positive timer, or any other fuze type, leaves
                    // airburstTicks at -1. That value is what later allows autoApogee.
                    if (t != null && t > 0) airburstTicks = t;
                }
            }
            // The item in slot 0 is passed to the rocket as the tracer; an empty slot leaves
            // payloadTracer empty.
            ItemStack tracerStack = fuzed.getItem(0);
            if (!tracerStack.isEmpty()) payloadTracer = tracerStack.copy();
        }

        // The stack runs base first, then fuel in scan order, then payload. Each block is turned
        // to face up so the rocket gets the same layout whatever the launch direction.
        BlockState launchpad = level.getBlockState(basePos);
        List<BlockState> stack = new ArrayList<>();
        stack.add(normaliseToUpright(launchpad));
        for (BlockState f : fuel) stack.add(normaliseToUpright(f));
        stack.add(normaliseToUpright(payload));

        // Blocks are cleared from the payload back toward the base. Powder sits at offsets
        // 1..powderCount and the payload at powderCount+1, because the scan stopped at the first
        // air block.
        level.setBlock(payloadPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        for (int i = powderCount; i >= 1; i--) {
            level.setBlock(basePos.relative(facing, i), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        }
        level.setBlock(basePos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);

        // Apogee mode only turns on for cluster shells whose fuze gave no explicit delayed-inertia
        // timer.
        boolean autoApogee = (airburstTicks == -1) && (payload.getBlock() instanceof ClusterShellBlock);
        RocketEntity rocket = RocketEntity.create(
                level, basePos, facing, stack, powderCount,
                airburstTicks, payloadFuze, payloadTracer, autoApogee);
        level.addFreshEntity(rocket);

        double cx = basePos.getX() + 0.5;
        double cy = basePos.getY() + 0.5;
        double cz = basePos.getZ() + 0.5;
        level.playSound(null, cx, cy, cz, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.NEUTRAL, 2.0f, 0.6f);
        level.playSound(null, cx, cy, cz, SoundEvents.FIRECHARGE_USE, SoundSource.NEUTRAL, 3.0f, 0.8f);
        CBCEnhancedShells.LOGGER.debug("Rocket launched from {} facing {} with {} powder, airburst={}",
                basePos, facing, powderCount, airburstTicks);
    }

    private void feedbackInvalid(Level level, BlockPos pos) {
        level.playSound(null, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                SoundEvents.DISPENSER_FAIL, SoundSource.NEUTRAL, 0.4f, 1.4f);
    }

    /**
     * Boxes are in pixels (0–16) for a base facing up. For NORTH, the body box 3,0,3–13,14,13
     * rotates to 3,3,2–13,13,16, so its top end points toward lower z.
     */
    private static Map<Direction, VoxelShape> buildShapes() {
        double[][] elements = new double[][] {
                { 3, 0, 3, 13, 14, 13 },
                { 2, 14, 2, 14, 16, 14 },
                { 7, 0, 0, 9, 7, 3 },
                { 7, 0, 13, 9, 7, 16 },
                { 13, 0, 7, 16, 7, 9 },
                { 0, 0, 7, 3, 7, 9 }
        };
        Map<Direction, VoxelShape> map = new EnumMap<>(Direction.class);
        for (Direction dir : Direction.values()) {
            VoxelShape shape = Shapes.empty();
            for (double[] e : elements) {
                double[] r = rotateBoxToFacing(e, dir);
                shape = Shapes.or(shape, Block.box(r[0], r[1], r[2], r[3], r[4], r[5]));
            }
            map.put(dir, shape);
        }
        return map;
    }

    /**
     * Rotation can swap which corner is smaller, so min and max rebuild a valid box from the two
     * rotated corners.
     */
    private static double[] rotateBoxToFacing(double[] e, Direction dir) {
        double[] p1 = rotatePoint(e[0], e[1], e[2], dir);
        double[] p2 = rotatePoint(e[3], e[4], e[5], dir);
        return new double[] {
                Math.min(p1[0], p2[0]), Math.min(p1[1], p2[1]), Math.min(p1[2], p2[2]),
                Math.max(p1[0], p2[0]), Math.max(p1[1], p2[1]), Math.max(p1[2], p2[2])
        };
    }

    // Rotates a point in pixel space around the block centre so that an upward-facing model points along dir
    private static double[] rotatePoint(double x, double y, double z, Direction dir) {
        // Coordinates are shifted so the block centre, 8,8,8, is the origin; each case then swaps
        // or negates axes and the result is shifted back.
        double nx = x - 8, ny = y - 8, nz = z - 8;
        double rx, ry, rz;
        switch (dir) {
            case UP    -> { rx = nx;  ry = ny;  rz = nz; }
            case DOWN  -> { rx = nx;  ry = -ny; rz = -nz; }
            case NORTH -> { rx = nx;  ry = nz;  rz = -ny; }
            case SOUTH -> { rx = nx;  ry = -nz; rz = ny; }
            case EAST  -> { rx = ny;  ry = -nx; rz = nz; }
            case WEST  -> { rx = -ny; ry = nx;  rz = nz; }
            default    -> { rx = nx;  ry = ny;  rz = nz; }
        }
        return new double[] { rx + 8, ry + 8, rz + 8 };
    }

    /**
     * Sets a property named "facing" to UP, and a property named "axis" to Y. A block with neither
     * property is returned unchanged.
     */
    static BlockState normaliseToUpright(BlockState state) {
        BlockState result = state;
        Property<?> facing = state.getBlock().getStateDefinition().getProperty("facing");
        if (facing instanceof DirectionProperty dp && state.hasProperty(dp))
            result = result.setValue(dp, Direction.UP);
        Property<?> axis = state.getBlock().getStateDefinition().getProperty("axis");
        if (axis instanceof EnumProperty<?> ep
                && state.hasProperty(ep)) {
            // If the axis property does not accept Y, the exception is swallowed and the result
            // keeps only the facing change.
            try {
                result = result.setValue(
                        (EnumProperty<Direction.Axis>) ep,
                        Direction.Axis.Y);
            } catch (IllegalArgumentException ignored) {}
        }
        return result;
    }
}
