// Stand-in for the game's GuiButton.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
    public int field_73741_f;
    public String field_73744_e;
    public int x, y, width, height;
    public boolean enabled = true, visible = true;

    public GuiButton(int id, int x, int y, String text) {
        this(id, x, y, 200, 20, text);
    }

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.field_73741_f = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.field_73744_e = text;
    }

    public boolean func_73736_c(Minecraft game, int mouseX, int mouseY) {
        return enabled && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /**
     * Only the label is drawn here, unlike the game, which also draws the button's texture.
     */
    public void draw(Minecraft game) {
        if (visible) func_73732_a(game.field_71466_p, field_73744_e, x + width / 2, y + (height - 8) / 2, 0xE0E0E0);
    }
}
