/* Stand-in for Create Big Cannons' CBCTooltip: only what this mod calls. */
package rbasamoyai.createbigcannons.base;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import rbasamoyai.createbigcannons.munitions.big_cannon.propellant.BigCannonPropellantBlock;

public final class CBCTooltip {
    public static void appendMuzzleVelocityText(ItemStack stack, Item.TooltipContext ctx, List<Component> tooltip, TooltipFlag flag, BigCannonPropellantBlock block) {
        tooltip.add(Component.translatable("tooltip.createbigcannons.propellant.muzzle_velocity", block.getChargePower(stack)).withStyle(ChatFormatting.GRAY));
    }
    public static void appendPropellantStressText(ItemStack stack, Item.TooltipContext ctx, List<Component> tooltip, TooltipFlag flag, BigCannonPropellantBlock block) {
        tooltip.add(Component.translatable("tooltip.createbigcannons.propellant.stress", block.getStressOnCannon(stack)).withStyle(ChatFormatting.GRAY));
    }
}
