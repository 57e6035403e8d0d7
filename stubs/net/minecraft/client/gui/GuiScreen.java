// Stand-in for the game's GuiScreen. The plain public methods at the end are how the game hands the current screen
// a mouse press, a release, a tick and a frame.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {
    public Minecraft field_73882_e;
    public int field_73880_f;
    public int field_73881_g;
    public FontRenderer field_73886_k;
    public List field_73887_h = new ArrayList();

    public void func_73866_w_() {}
    public void func_73876_c() {}
    public void func_73874_b() {}

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (Object button : field_73887_h) ((GuiButton) button).draw(field_73882_e);
    }

    public void func_73873_v_() {
        // One flat fill; the game draws a gradient in a world, else a textured background.
        func_73734_a(0, 0, field_73880_f, field_73881_g, 0xC0101010);
    }

    /** Walks the buttons by index, since a button's action may rebuild the list. */
    protected void func_73864_a(int mouseX, int mouseY, int button) {
        if (button != 0) return;
        for (int i = 0; i < field_73887_h.size(); i++) {
            GuiButton guiButton = (GuiButton) field_73887_h.get(i);
            if (guiButton.func_73736_c(field_73882_e, mouseX, mouseY)) func_73875_a(guiButton);
        }
    }

    protected void func_73879_b(int mouseX, int mouseY, int which) {}
    protected void func_73875_a(GuiButton button) {}

    public void mousePressed(int mouseX, int mouseY, int button) { func_73864_a(mouseX, mouseY, button); }
    public void mouseReleased(int mouseX, int mouseY, int button) { func_73879_b(mouseX, mouseY, button); }
    public void tick() { func_73876_c(); }
    public void draw(int mouseX, int mouseY) { func_73863_a(mouseX, mouseY, 0); }
}
