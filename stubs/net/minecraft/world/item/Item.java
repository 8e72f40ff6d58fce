/* Stand-in for Minecraft's Item: only what this mod calls. */
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

public class Item {
    /**
     * The properties are ignored here, so stack size and durability are not kept.
     */
    public Item(Properties properties) { }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) { }
    @Override public String toString() { return "Item{" + BuiltInRegistries.ITEM.getKey(this) + "}"; }

    public static class Properties { }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() { };
    }
}
