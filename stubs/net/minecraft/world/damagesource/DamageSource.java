/* Stand-in for Minecraft's DamageSource: only what this mod calls. */
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity direct) {
}
