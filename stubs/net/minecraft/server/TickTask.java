/* Stand-in for Minecraft's TickTask: only what this mod calls. */
package net.minecraft.server;

public record TickTask(int getTick, Runnable runnable) implements Runnable {
    @Override public void run() { runnable.run(); }
}
