package com.example.cbcenhancedshells.shells;

import net.minecraft.core.Position;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import rbasamoyai.createbigcannons.munitions.big_cannon.he_shell.HEShellProjectile;

/**
 * HE shell with a nuclear blast: each kind names its mushroom cloud particle, its shockwave
 * scale and power, and the rings of blasts that spread out after it goes off.
 */
public abstract class NukeShellProjectile extends HEShellProjectile {

	protected NukeShellProjectile(EntityType<? extends HEShellProjectile> type, Level level) {
		super(type, level);
	}

	protected abstract SimpleParticleType getMushroomCloudParticle();

	protected abstract float getShockwaveScale();

	protected abstract float getShockwavePower();

	protected abstract void spawnShockwaveRings(Position pos, ServerLevel serverLevel);

}
