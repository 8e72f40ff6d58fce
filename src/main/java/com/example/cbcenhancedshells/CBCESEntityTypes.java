/*
 * The mod's entity types: the flying rocket, and the H-bomb mini shell's projectile.
 */
package com.example.cbcenhancedshells;

import com.example.cbcenhancedshells.rocket.RocketEntity;
import com.example.cbcenhancedshells.shells.HBombMiniShellProjectile;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Rocket and H-bomb mini shell projectile, both in MiscCategory MISC. HBombMiniShellBlock receives
 * the H-bomb holder as a supplier from CBCESBlocks.
 */
public final class CBCESEntityTypes {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, CBCEnhancedShells.MODID);

    /**
     * The string given to build is the same as the registered name.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<RocketEntity>> ROCKET = ENTITY_TYPES.register("rocket",
            () -> EntityType.Builder.<RocketEntity>of(RocketEntity::new, MobCategory.MISC).build("rocket"));
    public static final DeferredHolder<EntityType<?>, EntityType<HBombMiniShellProjectile>> H_BOMB_MINI_SHELL = ENTITY_TYPES.register("h_bomb_mini_shell",
            () -> EntityType.Builder.<HBombMiniShellProjectile>of(HBombMiniShellProjectile::new, MobCategory.MISC).build("h_bomb_mini_shell"));
}
