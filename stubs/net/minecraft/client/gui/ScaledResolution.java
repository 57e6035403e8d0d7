// Stand-in for the game's ScaledResolution.
package net.minecraft.client.gui;

import net.minecraft.client.settings.GameSettings;

public class ScaledResolution {
    private final int width;
    private final int height;

    /** The factor grows while the scaled size stays at least 320x240, up to the gui scale (0: as large as fits). */
    public ScaledResolution(GameSettings settings, int width, int height) {
        int factor = 1;
        int most = settings.guiScale == 0 ? Integer.MAX_VALUE : settings.guiScale;
        while (factor < most && width / (factor + 1) >= 320 && height / (factor + 1) >= 240) factor++;
        this.width = (width + factor - 1) / factor;
        this.height = (height + factor - 1) / factor;
    }

    public int func_78326_a() { return width; }
    public int func_78328_b() { return height; }
}
