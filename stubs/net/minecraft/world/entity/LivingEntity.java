/* Stand-in for Minecraft's LivingEntity: health that hurt lowers. */
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private float health = 20.0F;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
    public float getHealth() { return health; }
    /**
     * Here damage always applies and this always returns true, while Minecraft's hurt can refuse
     * damage, for example to an invulnerable entity.
     */
    public boolean hurt(DamageSource source, float amount) {
        health = Math.max(0, health - amount);
        return true;
    }
}
