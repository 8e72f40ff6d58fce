/* Stand-in for Minecraft's TagKey: a named set whose members the host's data gives. */
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location, Set<T> values) {
}
