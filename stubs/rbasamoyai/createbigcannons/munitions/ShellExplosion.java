/* Stand-in for Create Big Cannons' ShellExplosion: only what this mod calls. */
package rbasamoyai.createbigcannons.munitions;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;

public class ShellExplosion extends Explosion {
    public ShellExplosion(Level level, Entity source, DamageSource damage, double x, double y, double z, float power,
                          boolean fire, BlockInteraction interaction, boolean particles) {
        // Only the source, position and power reach Explosion; the library also uses the level,
        // damage source, fire, block interaction and particle arguments.
        super(source, x, y, z, power);
    }
}
