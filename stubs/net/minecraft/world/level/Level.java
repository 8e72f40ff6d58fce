/* Stand-in for Minecraft's Level: sparse blocks, block entities and entities, with its sounds, particles and blasts recorded. */
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Level implements BlockGetter {
    public final boolean isClientSide;
    /**
     * Seeded with 0, so every run draws the same sequence, while Minecraft's level random is not
     * fixed.
     */
    public final Random random = new Random(0);
    /** What the level played, sent and set off, in order, for a run to read back. */
    public final List<Recorded> recorded = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final Set<Long> unloadedChunks = new HashSet<>();

    public Level(boolean isClientSide) { this.isClientSide = isClientSide; }

    @Override public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    @Override public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * Always returns true and acts on the flags only for neighbour updates, while Minecraft
     * returns false for an unchanged block or a position out of bounds.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        if (old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock eb) blockEntities.put(pos, eb.newBlockEntity(pos, state));
        }
        if ((flags & Block.UPDATE_ALL) == Block.UPDATE_ALL) {
            for (Direction d : Direction.values()) {
                BlockPos n = pos.relative(d);
                BlockState ns = getBlockState(n);
                ns.getBlock().neighborChanged(ns, this, n, state.getBlock(), pos, false);
            }
        }
        return true;
    }

    public boolean hasNeighborSignal(BlockPos pos) {
        // Only a redstone block next to the position counts as a signal here, while Minecraft also
        // asks levers, wires and other powered sources.
        for (Direction d : Direction.values()) if (getBlockState(pos.relative(d)).is(Blocks.REDSTONE_BLOCK)) return true;
        return false;
    }

    public int getHeight(Heightmap.Types type, int x, int z) {
        int top = getMinBuildHeight();
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            boolean blocking = !e.getValue().getCollisionShape(this, p).isEmpty() || !e.getValue().getFluidState().isEmpty();
            if (p.getX() == x && p.getZ() == z && blocking) top = Math.max(top, p.getY() + 1);
        }
        return top;
    }

    public int getMinBuildHeight() { return -64; }
    public boolean isLoaded(BlockPos pos) { return !unloadedChunks.contains(chunkKey(pos.getX() >> 4, pos.getZ() >> 4)); }
    public void setChunkLoaded(int chunkX, int chunkZ, boolean loaded) {
        if (loaded) unloadedChunks.remove(chunkKey(chunkX, chunkZ)); else unloadedChunks.add(chunkKey(chunkX, chunkZ));
    }
    private static long chunkKey(int chunkX, int chunkZ) { return ((long) chunkX << 32) ^ (chunkZ & 0xFFFFFFFFL); }

    /**
     * The blast is only recorded: no block breaks and no entity is hurt, unlike Minecraft, and the
     * interaction argument is ignored.
     */
    public Explosion explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(source, x, y, z, radius);
        record("explode", explosion, source, x, y, z, radius);
        return explosion;
    }
    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        record("sound", sound, player, x, y, z, volume);
    }
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }
    public void levelEvent(int type, BlockPos pos, int data) { record("levelEvent", type, data, pos.getX(), pos.getY(), pos.getZ(), data); }
    public void record(String kind, Object what, Object by, double x, double y, double z, double value) {
        recorded.add(new Recorded(kind, what, by, new Vec3(x, y, z), value));
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && !e.isRemoved() && area.contains(e.position())) found.add(type.cast(e));
        return found;
    }
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
    public DamageSources damageSources() { return new DamageSources(); }
    /**
     * Always null here, unlike a server-side level in Minecraft.
     */
    public MinecraftServer getServer() { return null; }
    public RegistryAccess registryAccess() { return RegistryAccess.BUILT_IN; }
    public <T> Registry<T> holderLookup(ResourceKey<? extends Registry<? extends T>> key) { return registryAccess().registryOrThrow(key); }

    public enum ExplosionInteraction { NONE, TNT }

    public record Recorded(String kind, Object what, Object by, Vec3 at, double value) { }
}
