/*
 * The mod's block entity types: the rocket breech's, the fuzed shells' and the solid shot's, each
 * valid for the mod's blocks that name it.
 */
package com.example.cbcenhancedshells;

import com.example.cbcenhancedshells.rocket.RocketBreechBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import rbasamoyai.createbigcannons.munitions.big_cannon.BigCannonProjectileBlockEntity;
import rbasamoyai.createbigcannons.munitions.big_cannon.FuzedBlockEntity;

/**
 * The register must be handed to the mod event bus, as CBCEnhancedShells does, before any holder's
 * get() will resolve.
 */
public final class CBCESBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, CBCEnhancedShells.MODID);

    /**
     * Each factory reads its own holder only when a block entity is created, which is after
     * registration, so the self-reference is not read during class initialisation.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RocketBreechBlockEntity>> ROCKET_BREECH = BLOCK_ENTITY_TYPES.register("rocket_breech",
            () -> BlockEntityType.Builder.<RocketBreechBlockEntity>of((pos, state) -> new RocketBreechBlockEntity(CBCESBlockEntities.ROCKET_BREECH.get(), pos, state),
                    CBCESBlocks.ROCKET_BREECH.get()).build(null));
    /**
     * The four fuzed shells share this one type, so each of them stores its fuze in a
     * FuzedBlockEntity.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FuzedBlockEntity>> FUZED_BLOCK = BLOCK_ENTITY_TYPES.register("fuzed_block",
            () -> BlockEntityType.Builder.<FuzedBlockEntity>of((pos, state) -> new FuzedBlockEntity(CBCESBlockEntities.FUZED_BLOCK.get(), pos, state),
                    CBCESBlocks.ENHANCED_SHRAPNEL_SHELL.get(), CBCESBlocks.ENHANCED_SMOKE_SHELL.get(),
                    CBCESBlocks.H_BOMB_MINI_SHELL.get(), CBCESBlocks.CLUSTER_SHELL.get()).build(null));
    /**
     * The solid shot has no fuze, so it takes the plain projectile block entity.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BigCannonProjectileBlockEntity>> PROJECTILE_BLOCK = BLOCK_ENTITY_TYPES.register("projectile_block",
            () -> BlockEntityType.Builder.<BigCannonProjectileBlockEntity>of(
                    (pos, state) -> new BigCannonProjectileBlockEntity(CBCESBlockEntities.PROJECTILE_BLOCK.get(), pos, state),
                    CBCESBlocks.ENHANCED_SOLID_SHOT.get()).build(null));
}
