/*
 * Solid shot block that spawns either a supplied projectile type or the stock solid shot entity.
 * It can also join a rocket stack while loading. Every loading hook gives RocketLoadingHelper the
 * first word and hands over to SolidShotBlock only when the helper returns false or null. Unlike
 * the fuzed shells, it stores its data in this mod's plain projectile block entity type.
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
import rbasamoyai.createbigcannons.munitions.big_cannon.BigCannonProjectileBlockEntity;
import rbasamoyai.createbigcannons.munitions.big_cannon.ProjectileBlock;
import rbasamoyai.createbigcannons.munitions.big_cannon.solid_shot.SolidShotBlock;

/**
 * Drop-in replacement for {@link SolidShotBlock} that lets us override
 * {@link #getAssociatedEntityType()} so each shell tier can spawn its own
 * projectile entity instead of the stock entity type from CBC.
 *
 * <p>The single-argument constructor falls back to the stock entity type.
 * Variants with their own projectile pass a non-null {@code entityTypeSupplier}.
 */
public class EnhancedSolidShotBlock extends SolidShotBlock {

	/**
	 * The codec calls the one-argument constructor, so decoded instances have no supplier and use
	 * the stock solid shot entity.
	 */
	private static final MapCodec<ProjectileBlock> CODEC = simpleCodec(EnhancedSolidShotBlock::new);

	/**
	 * Typed wider than the other shells, so any AbstractBigCannonProjectile type can be supplied.
	 * Null selects the stock type.
	 */
	private final Supplier<EntityType<? extends AbstractBigCannonProjectile>> entityTypeSupplier;

	public EnhancedSolidShotBlock(Properties properties) {
		this(properties, null);
	}

	public EnhancedSolidShotBlock(Properties props, Supplier<EntityType<? extends AbstractBigCannonProjectile>> entityTypeSupplier) {
		super(props);
		this.entityTypeSupplier = entityTypeSupplier;
	}

	@Override
	protected MapCodec<? extends DirectionalBlock> codec() {
		return CODEC;
	}

	/**
	 * Solid shot has no fuze, so it uses the projectile block entity instead of the fuzed one the
	 * other shell blocks return.
	 */
	@Override public BlockEntityType<? extends BigCannonProjectileBlockEntity> getBlockEntityType() { return CBCESBlockEntities.PROJECTILE_BLOCK.get(); }

	@Override
	public EntityType<? extends AbstractBigCannonProjectile> getAssociatedEntityType() {
		// The supplier is called on each request rather than cached. Each call therefore sees
		// whatever the supplier yields at that moment.
		return entityTypeSupplier != null
			? entityTypeSupplier.get()
			: super.getAssociatedEntityType();
	}

	@Override
	public boolean isValidAddition(List<StructureTemplate.StructureBlockInfo> blocks, StructureTemplate.StructureBlockInfo block, int firstBlockLength, Direction firstDirection) {
		// Rocket membership is checked before the stock solid shot rules, so either one can accept
		// the block.
		if (RocketLoadingHelper.isShellValidAsRocketMember(blocks, block, firstBlockLength)) return true;
		return super.isValidAddition(blocks, block, firstBlockLength, firstDirection);
	}

	@Override
	public boolean isComplete(List<StructureTemplate.StructureBlockInfo> blocks, Direction firstDirection) {
		// Loading counts as complete as soon as the helper sees a finished rocket stack; otherwise
		// SolidShotBlock decides.
		if (RocketLoadingHelper.isRocketStackComplete(blocks)) return true;
		return super.isComplete(blocks, firstDirection);
	}

	@Override
	public AbstractBigCannonProjectile getProjectile(Level level, List<StructureTemplate.StructureBlockInfo> blocks) {
		// When the blocks form a rocket, the rocket entity is fired in place of the solid shot; a
		// null from the helper means a normal shot.
		AbstractBigCannonProjectile rocket = RocketLoadingHelper.tryBuildRocket(level, blocks);
		return rocket != null ? rocket : super.getProjectile(level, blocks);
	}

}
