/*
 * Builds the hover tooltip for a powder charge item. The base BlockItem lines come first, then the
 * stock cannon propellant lines and a damp warning. Only while shift is held, two rocket hints
 * follow, with values taken from the constants below.
 */
package com.example.cbcenhancedshells.shells;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;

import rbasamoyai.createbigcannons.base.CBCTooltip;
import rbasamoyai.createbigcannons.index.CBCDataComponents;
import rbasamoyai.createbigcannons.munitions.big_cannon.propellant.BigCannonPropellantBlock;

/**
 * Powder charge item with the stock tooltip lines (muzzle velocity, stress,
 * damp) plus rocket thrust and rocket range hints shown while shift is held.
 */
public class EnhancedPowderChargeItem extends BlockItem {

	/** Rocket thrust shown in the tooltip, in seconds per charge. */
	private static final double SECONDS_PER_CHARGE = 1.5;
	/** Rocket ranges in blocks shown in the tooltip. */
	private static final int[] RANGE_BLOCKS = {75, 185, 325};

	public EnhancedPowderChargeItem(Block block, Properties properties) {
		super(block, properties);
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag isAdvanced) {
		super.appendHoverText(stack, ctx, tooltip, isAdvanced);

		// Both helper calls cast the item's block, so this item must be built with a
		// BigCannonPropellantBlock, or hovering it throws ClassCastException.
		CBCTooltip.appendMuzzleVelocityText(stack, ctx, tooltip, isAdvanced, (BigCannonPropellantBlock) getBlock());
		CBCTooltip.appendPropellantStressText(stack, ctx, tooltip, isAdvanced, (BigCannonPropellantBlock) getBlock());
		// When the stack has no DAMP component, the flag defaults to false, so a fresh stack shows
		// no damp line.
		if (stack.getOrDefault(CBCDataComponents.DAMP, false)) {
			tooltip.add(Component.translatable("block.createbigcannons.propellant.tooltip.damp")
				.withStyle(ChatFormatting.BLUE));
		}

		// Each rocket hint is a grey label line followed by an aqua value line, and the literal
		// space in front indents the value under its label.
		if (Screen.hasShiftDown()) {
			tooltip.add(Component.translatable("tooltip.cbc_enhanced_shells.rocket_thrust")
				.withStyle(ChatFormatting.GRAY));
			// "%.1f" turns 1.5 into "1.5"; the decimal separator follows the JVM default locale.
			tooltip.add(Component.literal(" ")
					.append(Component.translatable("tooltip.cbc_enhanced_shells.rocket_thrust.value",
						String.format("%.1f", SECONDS_PER_CHARGE))
						.withStyle(ChatFormatting.AQUA)));
			tooltip.add(Component.translatable("tooltip.cbc_enhanced_shells.rocket_range")
				.withStyle(ChatFormatting.GRAY));
			// The three ranges go in as separate translation arguments in array order (75, 185,
			// 325), so the value string needs three placeholders to show them all.
			tooltip.add(Component.literal(" ")
					.append(Component.translatable("tooltip.cbc_enhanced_shells.rocket_range.value",
						RANGE_BLOCKS[0], RANGE_BLOCKS[1], RANGE_BLOCKS[2])
						.withStyle(ChatFormatting.AQUA)));
		}
	}

}
