/* Stand-in for Minecraft's Screen: only what this mod calls. */
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;

public class Screen {
    public static boolean hasShiftDown() { return Minecraft.getInstance().shiftDown; }
}
