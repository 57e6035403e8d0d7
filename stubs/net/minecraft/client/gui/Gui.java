// Stand-in for the game's Gui: its drawing goes into GL11's log.
package net.minecraft.client.gui;

import org.lwjgl.opengl.GL11;

public class Gui {
    public void func_73734_a(int x1, int y1, int x2, int y2, int colour) {
        GL11.drawn.add("rect " + GL11.onScreen(x1, y1) + " " + GL11.onScreen(x2, y2) + " " + String.format("%08x", colour));
    }

    public void func_73732_a(FontRenderer font, String text, int centreX, int y, int colour) {
        // Drawn without the game's shadow.
        font.func_78276_b(text, centreX - font.func_78256_a(text) / 2, y, colour);
    }
}
