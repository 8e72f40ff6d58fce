/* Stand-in for Minecraft's MinecraftServer: as with spare time, its tick runs every queued task whatever its tick, ticks the entities, then posts the server tick. */
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final List<ServerLevel> levels = new ArrayList<>();
    private final List<TickTask> tasks = new ArrayList<>();
    private int tickCount;

    public int getTickCount() { return tickCount; }
    public List<ServerLevel> getAllLevels() { return levels; }
    public void tell(TickTask task) { tasks.add(task); }

    public void tickServer() {
        tickCount++;
        for (TickTask task : List.copyOf(tasks)) { tasks.remove(task); task.run(); }
        for (ServerLevel level : List.copyOf(levels)) level.tickEntities();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }
}
