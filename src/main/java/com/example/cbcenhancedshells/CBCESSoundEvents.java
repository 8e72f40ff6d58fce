/*
 * The mod's sounds: the H-bomb mini shell's blast.
 */
package com.example.cbcenhancedshells;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The register is handed to the mod event bus in CBCEnhancedShells.
 */
public final class CBCESSoundEvents {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(Registries.SOUND_EVENT, CBCEnhancedShells.MODID);

    /**
     * A variable-range sound carries further the louder it is played. Its location uses the mod id
     * and the registered name, which LoadTest checks.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> H_BOMB_EXPLOSION = SOUND_EVENTS.register("h_bomb_explosion",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(CBCEnhancedShells.MODID, "h_bomb_explosion")));
}
