/* Stand-in for Minecraft's SoundSource: only what this mod calls. */
package net.minecraft.sounds;

public enum SoundSource { NEUTRAL, BLOCKS }
