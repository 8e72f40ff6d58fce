/* Stand-in for Minecraft's BlockTags: only what this mod calls. */
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockTags {
    public static final TagKey<Block> FEATURES_CANNOT_REPLACE = new TagKey<>(
            ResourceLocation.withDefaultNamespace("features_cannot_replace"), Set.of(Blocks.BEDROCK, Blocks.CHEST));
}
