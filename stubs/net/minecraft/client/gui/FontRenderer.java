// Stand-in for the game's FontRenderer: every character is 6 wide, and drawn text goes into GL11's log.
package net.minecraft.client.gui;

import org.lwjgl.opengl.GL11;

public class FontRenderer {
    public int field_78288_b = 9;

    /**
     * Null throws here; the game gives 0.
     */
    public int func_78256_a(String text) {
        return text.length() * 6;
    }

    public void func_78276_b(String text, int x, int y, int colour) {
        GL11.drawn.add("text " + GL11.onScreen(x, y) + " " + String.format("%08x", colour) + " " + text);
    }
}
