/* Stand-in for Minecraft's ServerLevel: only what this mod calls. */
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    /** A null server stands for a level whose server has gone. */
    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
        if (server != null) server.getAllLevels().add(this);
    }

    @Override public MinecraftServer getServer() { return server; }
    public List<ServerPlayer> players() {
        return entities.stream().filter(e -> e instanceof ServerPlayer && !e.isRemoved()).map(e -> (ServerPlayer) e).toList();
    }

    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        record("particle", particle, null, x, y, z, count);
        // Returns the requested count; Minecraft returns how many players the particles were sent
        // to.
        return count;
    }
    public boolean sendParticles(ServerPlayer player, ParticleOptions particle, boolean force, double x, double y, double z,
                                 int count, double dx, double dy, double dz, double speed) {
        record(force ? "particle.forced" : "particle", particle, player, x, y, z, count);
        // Always true here; Minecraft gives false when the player is beyond its send distance.
        return true;
    }

    public void tickEntities() {
        for (Entity e : List.copyOf(entities)) if (!e.isRemoved()) e.tick();
        entities.removeIf(Entity::isRemoved);
    }
}
