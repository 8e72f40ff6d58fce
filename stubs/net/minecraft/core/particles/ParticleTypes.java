/* Stand-in for Minecraft's ParticleTypes: only what this mod calls. */
package net.minecraft.core.particles;

public final class ParticleTypes {
    /**
     * Unlike Minecraft's, these types are never registered under a name.
     */
    public static final SimpleParticleType FLAME = new SimpleParticleType(false);
    public static final SimpleParticleType LARGE_SMOKE = new SimpleParticleType(false);
    public static final SimpleParticleType LAVA = new SimpleParticleType(false);
    public static final SimpleParticleType EXPLOSION_EMITTER = new SimpleParticleType(true);
    public static final SimpleParticleType FLASH = new SimpleParticleType(false);
}
