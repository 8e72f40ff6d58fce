/* Stand-in for Minecraft's Explosion: where a blast is, and how strong. */
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Entity source;
    private final Vec3 center;
    private final float radius;

    /**
     * Keeps only source, centre and radius, while Minecraft's explosion also holds its level and
     * fire settings.
     */
    public Explosion(Entity source, double x, double y, double z, float radius) {
        this.source = source;
        this.center = new Vec3(x, y, z);
        this.radius = radius;
    }

    public Entity getDirectSourceEntity() { return source; }
    public Vec3 center() { return center; }
    public float radius() { return radius; }

    public enum BlockInteraction { KEEP, DESTROY }
}
