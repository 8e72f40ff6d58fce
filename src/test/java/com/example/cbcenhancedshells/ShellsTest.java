/*
 * Tests the mod's shell blocks: which block entity each one places and which projectile it fires,
 * the mini H-bomb's blast sequence, and the powder charge tooltip. The H-bomb test detonates once,
 * then ticks the server one step at a time. It clears the level's recorded events on every tick,
 * so each ring of explosions is seen on the tick it happens.
 */
package com.example.cbcenhancedshells;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.cbcenhancedshells.shells.HBombMiniShellProjectile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;

import rbasamoyai.createbigcannons.index.CBCDataComponents;
import rbasamoyai.createbigcannons.index.CBCEntityTypes;
import rbasamoyai.createbigcannons.index.CBCItems;
import rbasamoyai.createbigcannons.munitions.big_cannon.ProjectileBlock;

class ShellsTest {
    private final ServerLevel level = Host.level();

    @Test
    void shellsUseTheModsBlockEntitiesAndFireTheirProjectiles() {
        Map<ProjectileBlock<?>, BlockEntityType<?>> blockEntities = Map.of(CBCESBlocks.ENHANCED_SHRAPNEL_SHELL.get(), CBCESBlockEntities.FUZED_BLOCK.get(),
                CBCESBlocks.ENHANCED_SMOKE_SHELL.get(), CBCESBlockEntities.FUZED_BLOCK.get(), CBCESBlocks.H_BOMB_MINI_SHELL.get(), CBCESBlockEntities.FUZED_BLOCK.get(),
                CBCESBlocks.CLUSTER_SHELL.get(), CBCESBlockEntities.FUZED_BLOCK.get(), CBCESBlocks.ENHANCED_SOLID_SHOT.get(), CBCESBlockEntities.PROJECTILE_BLOCK.get());
        // Placing each block must create the expected block entity type, and that type must accept
        // the block's default state.
        blockEntities.forEach((block, type) -> {
            Host.set(level, BlockPos.ZERO, block.defaultBlockState());
            assertEquals(type, level.getBlockEntity(BlockPos.ZERO).getType(), block.toString());
            assertTrue(type.isValid(block.defaultBlockState()));
        });
        // Cluster shells fire a shrapnel projectile, while the H-bomb fires the mod's own
        // projectile type.
        Map<ProjectileBlock<?>, EntityType<?>> projectiles = Map.of(CBCESBlocks.ENHANCED_SHRAPNEL_SHELL.get(), CBCEntityTypes.SHRAPNEL_SHELL,
                CBCESBlocks.ENHANCED_SMOKE_SHELL.get(), CBCEntityTypes.SMOKE_SHELL, CBCESBlocks.ENHANCED_SOLID_SHOT.get(), CBCEntityTypes.SHOT,
                CBCESBlocks.ENHANCED_MORTAR_STONE.get(), CBCEntityTypes.MORTAR_STONE, CBCESBlocks.CLUSTER_SHELL.get(), CBCEntityTypes.SHRAPNEL_SHELL,
                CBCESBlocks.H_BOMB_MINI_SHELL.get(), CBCESEntityTypes.H_BOMB_MINI_SHELL.get());
        projectiles.forEach((block, type) -> assertEquals(type, block.getProjectile(level, BlockPos.ZERO, block.defaultBlockState()).getType()));
    }

    @Test
    void hBombBlastsThenSendsThreeRingsLater() {
        // Adds a player to the level to receive the forced dome particle.
        ServerPlayer player = new ServerPlayer(level);
        level.addFreshEntity(player);
        ProjectileBlock<?> block = CBCESBlocks.H_BOMB_MINI_SHELL.get();
        HBombMiniShellProjectile bomb = assertInstanceOf(HBombMiniShellProjectile.class, block.getProjectile(level, BlockPos.ZERO, block.defaultBlockState()));
        ItemStack fuze = new ItemStack(CBCItems.TIMED_FUZE);
        // A one-tick fuze detonates on the first server tick.
        fuze.set(CBCDataComponents.FUZE_TIMER, 1);
        bomb.setFuze(fuze);
        bomb.setPos(0, 100, 0);
        level.addFreshEntity(bomb);
        level.getServer().tickServer();
        assertTrue(bomb.isRemoved());
        Level.Recorded blast = level.recorded.stream().filter(r -> r.kind().equals("explode")).findFirst().orElseThrow();
        // The first blast has a power of 4.
        assertEquals(4.0, blast.value());
        assertEquals(1, level.recorded.stream().filter(r -> r.kind().equals("particle.forced") && r.by() == player
                && r.what() == CBCESParticleTypes.H_BOMB_MINI_DOME.get()).count());
        assertEquals(1, Host.count(level, "sound", CBCESSoundEvents.H_BOMB_EXPLOSION.get()));

        // Ring ticks are measured from this tick count.
        int detonated = level.getServer().getTickCount();
        List<Integer> ringTicks = new ArrayList<>();
        for (int t = 1; t <= 70; t++) {
            level.recorded.clear();
            level.getServer().tickServer();
            List<Level.Recorded> ring = level.recorded.stream().filter(r -> r.kind().equals("explode")).toList();
            if (ring.isEmpty()) continue;
            ringTicks.add(level.getServer().getTickCount() - detonated);
            // Rings are matched in the order they appear: radius 30 with 16 explosions, then 60
            // with 31, then 90 with 47.
            double radius = new double[] {30, 60, 90}[ringTicks.size() - 1];
            assertEquals(new int[] {16, 31, 47}[ringTicks.size() - 1], ring.size());
            for (Level.Recorded r : ring) {
                assertEquals(10.0, r.value());
                // Every explosion in a ring has power 10 and lies exactly the ring's radius away
                // from the first blast.
                assertEquals(radius, r.at().subtract(blast.at()).length(), 1e-9);
            }
        }
        // Rings fire 32, 47 and 62 ticks after detonation, fifteen ticks apart.
        assertEquals(List.of(32, 47, 62), ringTicks);
    }

    @Test
    void powderChargeTooltipShowsDampAndWithShiftTheRocketLines() {
        Item powder = CBCESBlocks.POWDER_CHARGE_ITEM.get();
        ItemStack damp = new ItemStack(powder);
        damp.set(CBCDataComponents.DAMP, true);
        // Without shift, a charge that is not damp shows only its two propellant lines.
        assertEquals(List.of("tooltip.createbigcannons.propellant.muzzle_velocity", "tooltip.createbigcannons.propellant.stress"), tooltip(new ItemStack(powder), false));
        // A damp charge adds a third line.
        assertEquals("block.createbigcannons.propellant.tooltip.damp", tooltip(damp, false).get(2));
        // With shift, the rocket lines follow the propellant lines at indexes 2 to 5. The 1.5 s
        // matches the 30 ticks of thrust per charge at 20 ticks a second.
        assertEquals(List.of("Rocket thrust:", " 1.5 s of thrust per charge", "Rocket range with 1, 2 or 3 charges:", " 75 / 185 / 325 blocks"),
                tooltip(new ItemStack(powder), true).subList(2, 6));
    }

    private static List<String> tooltip(ItemStack stack, boolean shift) {
        // The shift flag lives on the shared client instance, so it is reset after reading to
        // leave other tests unaffected.
        Minecraft.getInstance().shiftDown = shift;
        List<Component> lines = new ArrayList<>();
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        Minecraft.getInstance().shiftDown = false;
        return lines.stream().map(Component::getString).toList();
    }
}
