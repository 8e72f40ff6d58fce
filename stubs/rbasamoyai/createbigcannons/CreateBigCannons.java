/* Stand-in for Create Big Cannons' main class: only what this mod calls. */
package rbasamoyai.createbigcannons;

import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;

public final class CreateBigCannons {
    public static void handleCustomExplosion(Level level, Explosion explosion) {
        level.record("explode", explosion, explosion.getDirectSourceEntity(),
                explosion.center().x(), explosion.center().y(), explosion.center().z(), explosion.radius());
    }
}
