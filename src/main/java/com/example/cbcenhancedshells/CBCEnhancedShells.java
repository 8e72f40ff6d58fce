/*
 * The mod's entry point. NeoForge constructs it with the mod event bus; it hands every deferred
 * register to that bus, and on the client registers the renderer that draws rockets.
 */
package com.example.cbcenhancedshells;

import com.example.cbcenhancedshells.rocket.RocketEntityRenderer;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(CBCEnhancedShells.MODID)
public class CBCEnhancedShells {
    public static final String MODID = "cbc_enhanced_shells";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public CBCEnhancedShells(IEventBus modEventBus) {
        CBCESBlocks.BLOCKS.register(modEventBus);
        CBCESBlocks.ITEMS.register(modEventBus);
        CBCESEntityTypes.ENTITY_TYPES.register(modEventBus);
        CBCESBlockEntities.BLOCK_ENTITY_TYPES.register(modEventBus);
        CBCESParticleTypes.PARTICLE_TYPES.register(modEventBus);
        CBCESSoundEvents.SOUND_EVENTS.register(modEventBus);
    }

    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(CBCESEntityTypes.ROCKET.get(), RocketEntityRenderer::new);
        }
    }
}
