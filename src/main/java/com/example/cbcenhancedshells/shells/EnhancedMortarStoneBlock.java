package com.example.cbcenhancedshells.shells;

import com.example.cbcenhancedshells.rocket.RocketLoadingHelper;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import rbasamoyai.createbigcannons.munitions.big_cannon.AbstractBigCannonProjectile;
import rbasamoyai.createbigcannons.munitions.big_cannon.ProjectileBlock;
import rbasamoyai.createbigcannons.munitions.big_cannon.mortar_stone.MortarStoneBlock;
import rbasamoyai.createbigcannons.munitions.big_cannon.mortar_stone.MortarStoneProjectile;

/**
 * Drop-in replacement for {@link MortarStoneBlock} that lets us override
 * {@link #getAssociatedEntityType()} so each shell tier can spawn its own
 * projectile entity instead of the stock mortar stone projectile, and that
 * can also be loaded as part of a rocket stack.
 *
 * <p>The single-argument constructor falls back to the stock entity type.
 * Variants with their own projectile pass a non-null {@code entityTypeSupplier}.
 */
public class EnhancedMortarStoneBlock extends MortarStoneBlock {

	/**
	 * The codec rebuilds blocks through the single-argument constructor, so a block decoded this
	 * way always has a null supplier and spawns the stock projectile.
	 */
	private static final MapCodec<ProjectileBlock> CODEC = simpleCodec(EnhancedMortarStoneBlock::new);

	private final Supplier<EntityType<? extends MortarStoneProjectile>> entityTypeSupplier;

	public EnhancedMortarStoneBlock(Properties properties) {
		this(properties, null);
	}

	public EnhancedMortarStoneBlock(Properties properties,
		Supplier<EntityType<? extends MortarStoneProjectile>> entityTypeSupplier) {
		super(properties);
		this.entityTypeSupplier = entityTypeSupplier;
	}

	@Override
	protected MapCodec<? extends DirectionalBlock> codec() {
		return CODEC;
	}

	@Override
	public EntityType<? extends MortarStoneProjectile> getAssociatedEntityType() {
		// A null supplier means no custom entity type; the supplier is read on each call rather
		// than at construction, so the entity type can be registered after the block.
		return entityTypeSupplier != null
			? entityTypeSupplier.get()
			: super.getAssociatedEntityType();
	}

	@Override
	public boolean isValidAddition(List<StructureTemplate.StructureBlockInfo> blocks, StructureTemplate.StructureBlockInfo block, int firstBlockLength, Direction firstDirection) {
		// Rocket membership is checked first, so a shell that fits a rocket stack is accepted even
		// where the stock mortar stone rules would refuse it.
		if (RocketLoadingHelper.isShellValidAsRocketMember(blocks, block, firstBlockLength)) return true;
		return super.isValidAddition(blocks, block, firstBlockLength, firstDirection);
	}

	@Override
	public boolean isComplete(List<StructureTemplate.StructureBlockInfo> blocks, Direction firstDirection) {
		// A finished rocket stack counts as complete before the stock check runs.
		if (RocketLoadingHelper.isRocketStackComplete(blocks)) return true;
		return super.isComplete(blocks, firstDirection);
	}

	@Override
	public AbstractBigCannonProjectile getProjectile(Level level, List<StructureTemplate.StructureBlockInfo> blocks) {
		// A null result means the blocks do not form a rocket, and the stock mortar stone
		// projectile is built instead.
		AbstractBigCannonProjectile rocket = RocketLoadingHelper.tryBuildRocket(level, blocks);
		return rocket != null ? rocket : super.getProjectile(level, blocks);
	}

}
