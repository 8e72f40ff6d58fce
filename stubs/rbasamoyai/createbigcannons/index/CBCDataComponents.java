/* Stand-in for Create Big Cannons' CBCDataComponents: only what this mod calls. */
package rbasamoyai.createbigcannons.index;

import net.minecraft.core.component.DataComponentType;

public final class CBCDataComponents {
    public static final DataComponentType<Integer> FUZE_TIMER = new DataComponentType<>("createbigcannons:fuze_timer");
    public static final DataComponentType<Boolean> DAMP = new DataComponentType<>("createbigcannons:damp");
}
