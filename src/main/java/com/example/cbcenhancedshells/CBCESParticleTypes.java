/*
 * The mod's particle types: the dome the H-bomb mini shell shows where it goes off.
 */
package com.example.cbcenhancedshells;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CBCESParticleTypes {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(Registries.PARTICLE_TYPE, CBCEnhancedShells.MODID);

    /** Always shown, however far the player is, as the blast sends it forced. */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> H_BOMB_MINI_DOME = PARTICLE_TYPES.register("h_bomb_mini_dome",
            () -> new SimpleParticleType(true));
}
