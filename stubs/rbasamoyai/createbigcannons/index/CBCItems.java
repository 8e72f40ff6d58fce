/* Stand-in for Create Big Cannons' CBCItems: the fuzes and tracer that payloads carry. */
package rbasamoyai.createbigcannons.index;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import rbasamoyai.createbigcannons.munitions.fuzes.DelayedInertiaFuzeItem;
import rbasamoyai.createbigcannons.munitions.fuzes.FuzeItem;

public final class CBCItems {
    public static final FuzeItem TIMED_FUZE = register("timed_fuze", new FuzeItem(new Item.Properties()));
    public static final DelayedInertiaFuzeItem DELAYED_INERTIA_FUZE = register("delayed_inertia_fuze", new DelayedInertiaFuzeItem(new Item.Properties()));
    public static final Item TRACER_TIP = register("tracer_tip", new Item(new Item.Properties()));

    private static <T extends Item> T register(String name, T item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("createbigcannons", name), item);
    }
}
