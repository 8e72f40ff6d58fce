package com.example.cbcenhancedshells.shells;

import com.example.cbcenhancedshells.CBCESParticleTypes;
import com.example.cbcenhancedshells.CBCESSoundEvents;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Position;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import rbasamoyai.createbigcannons.CreateBigCannons;
import rbasamoyai.createbigcannons.munitions.ShellExplosion;
import rbasamoyai.createbigcannons.munitions.big_cannon.he_shell.HEShellProjectile;

@EventBusSubscriber(modid = "cbc_enhanced_shells")
public class HBombMiniShellProjectile extends NukeShellProjectile {

	/** Rings waiting for their tick with their server: a task told to the server runs when it has spare time, whatever its tick. */
	private static final Map<TickTask, MinecraftServer> PENDING_RINGS = new LinkedHashMap<>();

	public HBombMiniShellProjectile(EntityType<? extends HEShellProjectile> type, Level level) {
		super(type, level);
	}

	@Override protected SimpleParticleType getMushroomCloudParticle() { return CBCESParticleTypes.H_BOMB_MINI_DOME.get(); }

	@Override protected float getShockwaveScale() { return 1.0F; }
	@Override protected float getShockwavePower() { return 10.0F; }

	/** Schedules three delayed rings of explosions around the blast centre. */
	@Override
	protected void spawnShockwaveRings(Position pos, ServerLevel serverLevel) {
		MinecraftServer server = serverLevel.getServer();
		// Ring delays are counted from this tick, so each ring fires a fixed number of server
		// ticks after detonation.
		int startTick = server.getTickCount();
		double cx = pos.x();
		double cy = pos.y();
		double cz = pos.z();
		double[] radii = {30.0, 60.0, 90.0};
		int[] delays = {32, 47, 62};
		for (int r = 0; r < radii.length; r++) {
			double radius = radii[r];
			int delay = delays[r];
			// About one explosion per 12 blocks of circumference, never fewer than 6: radius 30
			// gives round(188.5/12) = 16, 60 gives 31, 90 gives 47.
			int count = Math.max(6, (int) Math.round(2 * Math.PI * radius / 12.0));
			int execTick = startTick + delay;
			// The task waits to run on the server thread at execTick, so the level is changed
			// on the main thread and not from here.
			PENDING_RINGS.put(new TickTask(execTick, () -> {
				for (int i = 0; i < count; i++) {
					double angle = 2.0 * Math.PI * i / count;
					double x = cx + Math.cos(angle) * radius;
					double z = cz + Math.sin(angle) * radius;
					// A null source means the ring explosions are attributed to no entity.
					serverLevel.explode(null, x, cy, z, getShockwavePower(), Level.ExplosionInteraction.TNT);
				}
			}), server);
		}
	}

	/** Runs the rings that are due; those of another server are dropped, as that server has stopped. */
	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Post event) {
		MinecraftServer server = event.getServer();
		for (TickTask ring : List.copyOf(PENDING_RINGS.keySet())) {
			if (PENDING_RINGS.get(ring) != server) PENDING_RINGS.remove(ring);
			else if (ring.getTick() <= server.getTickCount()) {
				PENDING_RINGS.remove(ring);
				ring.run();
			}
		}
	}

	@Override
	protected void detonate(Position pos) {
		ShellExplosion explosion = new ShellExplosion(level(), this, indirectArtilleryFire(false), pos.x(),
			pos.y(), pos.z(), getAllProperties().explosion().explosivePower(), false,
			Explosion.BlockInteraction.DESTROY, true);
		CreateBigCannons.handleCustomExplosion(level(), explosion);
		if (level() instanceof ServerLevel serverLevel) {
			// Particles go to each player separately with force set to true, so the cloud is sent
			// even to players far from the blast.
			for (ServerPlayer player : serverLevel.players()) {
				serverLevel.sendParticles(player, this.getMushroomCloudParticle(), true,
					pos.x(), pos.y(), pos.z(), 1, 0, 0, 0, 0);
			}
			// A null player plays the sound to everyone nearby, with no listener left out.
			serverLevel.playSound(null, pos.x(), pos.y(), pos.z(), CBCESSoundEvents.H_BOMB_EXPLOSION.get(), SoundSource.BLOCKS, 4.0F, 0.6F);
			// Rings are scheduled only on the server side, after the main explosion has run.
			spawnShockwaveRings(pos, serverLevel);
		}
	}

}
