package mod.subtitle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.ScaledResolution;

/**
 * The class the game calls: load once at start, onFrame after each in-game display is drawn.
 * The game's sound system hands each played sound to guiSubtitleOverlay.soundPlay.
 */
public class SubTitleMod {

    /**
     * Set by load; Game.overlay reaches the overlay through it.
     */
    public static SubTitleMod instance;
    public GuiSubtitleOverlay guiSubtitleOverlay;

    public void load(Minecraft game) {
        instance = this;
        SubtitleConfig.load(game.field_71412_D);
        this.guiSubtitleOverlay = new GuiSubtitleOverlay(game);
    }

    public void onFrame(Minecraft game) {
        // The game's plain options screen is swapped for one with the subtitle button, same parent.
        if (game.field_71462_r instanceof GuiOptions && !(game.field_71462_r instanceof GuiOptionsSub)) {
            // The GuiOptionsSub check keeps this from replacing its own screen on every frame.
            game.func_71373_a(new GuiOptionsSub(GuiOptionsSub.getParentScreen((GuiOptions) game.field_71462_r), game.field_71474_y));
        }
        // GuiConfig draws its own live preview.
        if (!(game.field_71462_r instanceof GuiConfig)) {
            // Rebuilt each frame from the current settings and display size, so a change to either
            // applies at once.
            this.guiSubtitleOverlay.renderSubtitles(new ScaledResolution(game.field_71474_y, game.field_71443_c, game.field_71440_d));
        }
    }
}
