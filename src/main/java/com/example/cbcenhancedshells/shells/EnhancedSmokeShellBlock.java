/*
 * Smoke shell block whose spawned entity type can come from a supplier instead of the stock smoke
 * projectile. The block can also be loaded into a rocket stack. Member validation, completeness
 * and projectile creation each defer to RocketLoadingHelper first. They fall back to
 * SmokeShellBlock only when the helper gives false or null. Fuze data is stored in this mod's
 * fuzed block entity type.
 */
package com.example.cbcenhancedshells.shells;

import com.example.cbcenhancedshells.CBCESBlockEntities;
import com.example.cbcenhancedshells.rocket.RocketLoadingHelper;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import rbasamoyai.createbigcannons.munitions.big_cannon.AbstractBigCannonProjectile;
import rbasamoyai.createbigcannons.munitions.big_cannon.FuzedBlockEntity;
import rbasamoyai.createbigcannons.munitions.big_cannon.ProjectileBlock;
import rbasamoyai.createbigcannons.munitions.big_cannon.smoke_shell.SmokeShellBlock;
import rbasamoyai.createbigcannons.munitions.big_cannon.smoke_shell.SmokeShellProjectile;

/**
 * Drop-in replacement for {@link SmokeShellBlock} that lets us override
 * {@link #getAssociatedEntityType()} so each shell tier can spawn its own
 * projectile entity instead of the stock entity type from CBC.
 */
public class EnhancedSmokeShellBlock extends SmokeShellBlock {

	/**
	 * Decoding goes through the one-argument constructor, so codec-created blocks keep the stock
	 * smoke entity type.
	 */
	private static final MapCodec<ProjectileBlock> CODEC = simpleCodec(EnhancedSmokeShellBlock::new);

	/**
	 * Null means use the stock type. Otherwise the supplier is called every time the entity type
	 * is asked for, not once when the block is built.
	 */
	private final Supplier<EntityType<? extends SmokeShellProjectile>> entityTypeSupplier;

	public EnhancedSmokeShellBlock(Properties properties) {
		this(properties, null);
	}

	public EnhancedSmokeShellBlock(Properties properties,
		Supplier<EntityType<? extends SmokeShellProjectile>> entityTypeSupplier) {
		super(properties);
		this.entityTypeSupplier = entityTypeSupplier;
	}

	@Override
	protected MapCodec<? extends DirectionalBlock> codec() {
		return CODEC;
	}

	/**
	 * The registered entry is fetched on each call, so this must not run before this mod's block
	 * entities are registered.
	 */
	@Override public BlockEntityType<? extends FuzedBlockEntity> getBlockEntityType() { return CBCESBlockEntities.FUZED_BLOCK.get(); }

	@Override
	public EntityType<? extends SmokeShellProjectile> getAssociatedEntityType() {
		return entityTypeSupplier != null
			? entityTypeSupplier.get()
			: super.getAssociatedEntityType();
	}

	@Override
	public boolean isValidAddition(List<StructureTemplate.StructureBlockInfo> blocks, StructureTemplate.StructureBlockInfo block, int firstBlockLength, Direction firstDirection) {
		// A true answer from the helper accepts the block without consulting the stock smoke shell
		// rules.
		if (RocketLoadingHelper.isShellValidAsRocketMember(blocks, block, firstBlockLength)) return true;
		return super.isValidAddition(blocks, block, firstBlockLength, firstDirection);
	}

	@Override
	public boolean isComplete(List<StructureTemplate.StructureBlockInfo> blocks, Direction firstDirection) {
		// A completed rocket stack counts as complete even if the stock test would still want more
		// blocks.
		if (RocketLoadingHelper.isRocketStackComplete(blocks)) return true;
		return super.isComplete(blocks, firstDirection);
	}

	@Override
	public AbstractBigCannonProjectile getProjectile(Level level, List<StructureTemplate.StructureBlockInfo> blocks) {
		// The helper returns null when no rocket can be built; the stock smoke projectile is used
		// then.
		AbstractBigCannonProjectile rocket = RocketLoadingHelper.tryBuildRocket(level, blocks);
		return rocket != null ? rocket : super.getProjectile(level, blocks);
	}

}
