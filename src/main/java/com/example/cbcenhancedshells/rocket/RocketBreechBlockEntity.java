/*
 * Block entity for the rocket breech with no added state or behaviour; RocketBreechBlock reports
 * this class and its registered type for its block entities.
 */
package com.example.cbcenhancedshells.rocket;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import rbasamoyai.createbigcannons.cannons.big_cannons.breeches.quickfiring_breech.QuickfiringBreechBlockEntity;

public class RocketBreechBlockEntity extends QuickfiringBreechBlockEntity {

    public RocketBreechBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }
}
