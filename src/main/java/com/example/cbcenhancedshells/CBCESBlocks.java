/*
 * The mod's blocks, each with its item: the launch pad's rocket base, the rocket breech, the
 * enhanced shells, the H-bomb mini shell, the cluster shell and the powder charge.
 */
package com.example.cbcenhancedshells;

import com.example.cbcenhancedshells.rocket.RocketBaseBlock;
import com.example.cbcenhancedshells.rocket.RocketBreechBlock;
import com.example.cbcenhancedshells.shells.ClusterShellBlock;
import com.example.cbcenhancedshells.shells.EnhancedMortarStoneBlock;
import com.example.cbcenhancedshells.shells.EnhancedPowderChargeItem;
import com.example.cbcenhancedshells.shells.EnhancedShrapnelShellBlock;
import com.example.cbcenhancedshells.shells.EnhancedSmokeShellBlock;
import com.example.cbcenhancedshells.shells.EnhancedSolidShotBlock;
import com.example.cbcenhancedshells.shells.HBombMiniShellBlock;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import rbasamoyai.createbigcannons.cannons.big_cannons.material.BigCannonMaterial;
import rbasamoyai.createbigcannons.munitions.big_cannon.propellant.PowderChargeBlock;

/**
 * Blocks and their items are registered in pairs by withItem. The powder charge is done by hand
 * instead, so its item under the same name is an EnhancedPowderChargeItem and not a plain
 * BlockItem.
 */
public final class CBCESBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, CBCEnhancedShells.MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, CBCEnhancedShells.MODID);

    /**
     * Suppliers run when the register fires, so each block and its Properties are created then,
     * not at class load.
     */
    public static final DeferredHolder<Block, RocketBaseBlock> ROCKET_BASE = withItem("rocket_base", () -> new RocketBaseBlock(shell()));
    public static final DeferredHolder<Block, RocketBreechBlock> ROCKET_BREECH = withItem("rocket_breech",
            () -> new RocketBreechBlock(Properties.of().strength(5.0F), BigCannonMaterial.STEEL, RocketBreechBlock::selfHolder));
    /**
     * The solid shot is bound to PROJECTILE_BLOCK in CBCESBlockEntities; the four fuzed shells are
     * bound to FUZED_BLOCK.
     */
    public static final DeferredHolder<Block, EnhancedSolidShotBlock> ENHANCED_SOLID_SHOT = withItem("enhanced_solid_shot",
            () -> new EnhancedSolidShotBlock(shell()));
    public static final DeferredHolder<Block, EnhancedShrapnelShellBlock> ENHANCED_SHRAPNEL_SHELL = withItem("enhanced_shrapnel_shell",
            () -> new EnhancedShrapnelShellBlock(shell()));
    public static final DeferredHolder<Block, EnhancedSmokeShellBlock> ENHANCED_SMOKE_SHELL = withItem("enhanced_smoke_shell",
            () -> new EnhancedSmokeShellBlock(shell()));
    public static final DeferredHolder<Block, EnhancedMortarStoneBlock> ENHANCED_MORTAR_STONE = withItem("enhanced_mortar_stone",
            () -> new EnhancedMortarStoneBlock(shell()));
    /**
     * The entity type is passed as a supplier so that it is looked up only when the block calls
     * it, not while blocks are being built.
     */
    public static final DeferredHolder<Block, HBombMiniShellBlock> H_BOMB_MINI_SHELL = withItem("h_bomb_mini_shell",
            () -> new HBombMiniShellBlock(shell(), CBCESEntityTypes.H_BOMB_MINI_SHELL::get));
    public static final DeferredHolder<Block, ClusterShellBlock> CLUSTER_SHELL = withItem("cluster_shell", () -> new ClusterShellBlock(shell()));
    /**
     * Registered without withItem, so no BlockItem is made for it.
     */
    public static final DeferredHolder<Block, PowderChargeBlock> POWDER_CHARGE = BLOCKS.register("powder_charge",
            () -> new PowderChargeBlock(Properties.of().strength(0.5F)));
    /**
     * Reads POWDER_CHARGE inside the supplier; items register after blocks, so the block exists by
     * then.
     */
    public static final DeferredHolder<Item, EnhancedPowderChargeItem> POWDER_CHARGE_ITEM = ITEMS.register("powder_charge",
            () -> new EnhancedPowderChargeItem(POWDER_CHARGE.get(), new Item.Properties()));

    /**
     * Returns a new Properties with strength 2.0 on each call, so no two shells share an instance.
     */
    private static Properties shell() { return Properties.of().strength(2.0F); }

    /**
     * Registers the block, then an item of the same name whose supplier reads the block holder
     * lazily. Only the block holder is returned, so the item is reached through the registry.
     */
    private static <B extends Block> DeferredHolder<Block, B> withItem(String name, Supplier<B> factory) {
        DeferredHolder<Block, B> block = BLOCKS.register(name, factory);
        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
        return block;
    }
}
