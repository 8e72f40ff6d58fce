/* Stand-in for NeoForge's FakePlayerFactory: only what this mod calls. */
package net.neoforged.neoforge.common.util;

import net.minecraft.server.level.ServerLevel;

public final class FakePlayerFactory {
    public static FakePlayer getMinecraft(ServerLevel level) { return new FakePlayer(level); }
}
