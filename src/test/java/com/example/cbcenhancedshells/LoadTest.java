/*
 * Checks that loading the mod fills every registry it uses. That covers nine blocks each with an
 * item, the powder charge's EnhancedPowderChargeItem, both entity types, the three block entity
 * types, the dome particle, the blast sound, and the client renderer for rockets.
 */
package com.example.cbcenhancedshells;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.cbcenhancedshells.rocket.RocketEntityRenderer;
import com.example.cbcenhancedshells.shells.EnhancedPowderChargeItem;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;

class LoadTest {
    private static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath(CBCEnhancedShells.MODID, path); }

    @Test
    void loadingRegistersEveryEntryAndTheClientRenderer() {
        Host.level(); // loads the mod as a client does
        for (String block : List.of("rocket_base", "rocket_breech", "enhanced_solid_shot", "enhanced_shrapnel_shell", "enhanced_smoke_shell",
                "enhanced_mortar_stone", "h_bomb_mini_shell", "cluster_shell", "powder_charge")) {
            // The name is passed as the message, so a failure names the block that is missing.
            assertTrue(BuiltInRegistries.BLOCK.containsKey(id(block)), block);
            // The powder charge is registered by hand, so it passes this check only if
            // EnhancedPowderChargeItem is itself a BlockItem.
            assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.get(id(block)), block);
        }
        assertInstanceOf(EnhancedPowderChargeItem.class, BuiltInRegistries.ITEM.get(id("powder_charge")));
        assertEquals(CBCESEntityTypes.ROCKET.get(), BuiltInRegistries.ENTITY_TYPE.get(id("rocket")));
        assertEquals(CBCESEntityTypes.H_BOMB_MINI_SHELL.get(), BuiltInRegistries.ENTITY_TYPE.get(id("h_bomb_mini_shell")));
        // These are the three names CBCESBlockEntities registers.
        for (String type : List.of("rocket_breech", "fuzed_block", "projectile_block"))
            assertTrue(BuiltInRegistries.BLOCK_ENTITY_TYPE.containsKey(id(type)), type);
        assertEquals(CBCESParticleTypes.H_BOMB_MINI_DOME.get(), BuiltInRegistries.PARTICLE_TYPE.get(id("h_bomb_mini_dome")));
        // The sound's own location must match its registry key.
        assertEquals(id("h_bomb_explosion"), BuiltInRegistries.SOUND_EVENT.get(id("h_bomb_explosion")).location());
        // This provider exists only because ClientEvents ran, which needs Host to load with the
        // client dist.
        EntityRendererProvider<?> provider = EntityRenderers.PROVIDERS.get(CBCESEntityTypes.ROCKET.get());
        assertInstanceOf(RocketEntityRenderer.class, provider.create(new EntityRendererProvider.Context()));
    }
}
