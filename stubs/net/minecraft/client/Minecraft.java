// Stand-in for the game's Minecraft: the parts of the running game that the mod reads.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayer;

public class Minecraft {
    public WorldClient field_71441_e;
    public EntityPlayer field_71439_g;
    public FontRenderer field_71466_p = new FontRenderer();
    public GuiScreen field_71462_r;
    public GameSettings field_71474_y = new GameSettings();
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    /** The game folder, where config/ lives. */
    public File field_71412_D = new File(".");

    public static long func_71386_F() {
        return System.currentTimeMillis();
    }

    /**
     * A null screen stays null here, unlike the game, which opens its main menu when no world is
     * loaded.
     */
    public void func_71373_a(GuiScreen screen) {
        if (field_71462_r != null) field_71462_r.func_73874_b();
        field_71462_r = screen;
        if (screen != null) {
            ScaledResolution resolution = new ScaledResolution(field_71474_y, field_71443_c, field_71440_d);
            screen.field_73882_e = this;
            screen.field_73886_k = field_71466_p;
            screen.field_73880_f = resolution.func_78326_a();
            screen.field_73881_g = resolution.func_78328_b();
            screen.field_73887_h.clear();
            screen.func_73866_w_();
        }
    }
}
