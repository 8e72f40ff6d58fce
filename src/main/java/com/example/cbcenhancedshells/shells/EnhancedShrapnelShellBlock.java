/*
 * Shrapnel shell block that takes its projectile entity type from an optional supplier and can
 * also be loaded as part of a rocket stack. Each of the three loading hooks asks
 * RocketLoadingHelper first. The stock shrapnel rules apply only when the helper declines, by
 * returning false for a member or completeness check or null for the rocket. Fuze data lives in
 * this mod's fuzed block entity type instead of the stock one.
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
import rbasamoyai.createbigcannons.munitions.big_cannon.shrapnel.ShrapnelShellBlock;
import rbasamoyai.createbigcannons.munitions.big_cannon.shrapnel.ShrapnelShellProjectile;

/**
 * Drop-in replacement for {@link ShrapnelShellBlock} that lets us override
 * {@link #getAssociatedEntityType()} so each shrapnel tier can spawn its own
 * projectile entity instead of the stock shrapnel projectile.
 */
public class EnhancedShrapnelShellBlock extends ShrapnelShellBlock {

	/**
	 * The codec rebuilds blocks through the one-argument constructor, so a block decoded this way
	 * has a null supplier and spawns the stock shrapnel projectile.
	 */
	private static final MapCodec<ProjectileBlock> CODEC = simpleCodec(EnhancedShrapnelShellBlock::new);

	/**
	 * May be null. The constructor does not call the supplier; it is read on each
	 * getAssociatedEntityType call.
	 */
	private final Supplier<EntityType<? extends ShrapnelShellProjectile>> entityTypeSupplier;

	public EnhancedShrapnelShellBlock(Properties properties) {
		this(properties, null);
	}

	public EnhancedShrapnelShellBlock(Properties properties,
		Supplier<EntityType<? extends ShrapnelShellProjectile>> entityTypeSupplier) {
		super(properties);
		this.entityTypeSupplier = entityTypeSupplier;
	}

	@Override
	protected MapCodec<? extends DirectionalBlock> codec() {
		return CODEC;
	}

	@Override public BlockEntityType<? extends FuzedBlockEntity> getBlockEntityType() { return CBCESBlockEntities.FUZED_BLOCK.get(); }

	@Override
	public EntityType<? extends ShrapnelShellProjectile> getAssociatedEntityType() {
		return entityTypeSupplier != null
			? entityTypeSupplier.get()
			: super.getAssociatedEntityType();
	}

	@Override
	public boolean isValidAddition(List<StructureTemplate.StructureBlockInfo> blocks, StructureTemplate.StructureBlockInfo block, int firstBlockLength, Direction firstDirection) {
		// The rocket check runs first, so a block the helper accepts is added even where the stock
		// shrapnel rules would reject it.
		if (RocketLoadingHelper.isShellValidAsRocketMember(blocks, block, firstBlockLength)) return true;
		return super.isValidAddition(blocks, block, firstBlockLength, firstDirection);
	}

	@Override
	public boolean isComplete(List<StructureTemplate.StructureBlockInfo> blocks, Direction firstDirection) {
		// If the helper reports a finished rocket stack, loading ends there; otherwise the stock
		// completeness test decides.
		if (RocketLoadingHelper.isRocketStackComplete(blocks)) return true;
		return super.isComplete(blocks, firstDirection);
	}

	@Override
	public AbstractBigCannonProjectile getProjectile(Level level, List<StructureTemplate.StructureBlockInfo> blocks) {
		// A null result means the loaded blocks do not form a rocket, and the stock shrapnel
		// projectile is built from them.
		AbstractBigCannonProjectile rocket = RocketLoadingHelper.tryBuildRocket(level, blocks);
		return rocket != null ? rocket : super.getProjectile(level, blocks);
	}

}
