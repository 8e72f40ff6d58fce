package com.example.cbcenhancedshells.shells;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.DirectionalBlock;

/**
 * Shrapnel-type shell made to ride a rocket: a rocket carrying it bursts it at apogee unless its
 * fuze sets a delayed-inertia timer. Loaded or fired alone, it behaves as an enhanced shrapnel
 * shell.
 */
public class ClusterShellBlock extends EnhancedShrapnelShellBlock {

	private static final MapCodec<ClusterShellBlock> CODEC = simpleCodec(ClusterShellBlock::new);

	public ClusterShellBlock(Properties properties) {
		super(properties);
	}

	@Override
	protected MapCodec<? extends DirectionalBlock> codec() {
		return CODEC;
	}

}
