package mod.subtitle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.StringTranslate;

import org.lwjgl.opengl.GL11;

/** Starts the game stand-in with a world and a player at 0,64,0 facing +Z, and loads the mod as the game does. */
final class Game {

    /**
     * The settings are static and outlive each test, so they are reset to SubtitleConfig's initial
     * values.
     */
    static Minecraft start(File folder) {
        SubtitleConfig.showSubtitles = true;
        SubtitleConfig.showUnknownSubtitles = true;
        SubtitleConfig.scale = 100;
        SubtitleConfig.alpha = 102;
        SubtitleConfig.xPercent = 1.0f;
        SubtitleConfig.yPercent = 0.92f;
        SubtitleConfig.anchor = "BOTTOM";
        StringTranslate.func_74808_a().setLanguage("en_US");
        // The draw log is shared and static; clearing it keeps an earlier test's draws out.
        GL11.drawn.clear();

        Minecraft game = new Minecraft();
        game.field_71412_D = folder;
        game.field_71441_e = new WorldClient();
        game.field_71439_g = new EntityPlayer();
        game.field_71439_g.setPosition(0, 64, 0);
        game.field_71441_e.addEntity(game.field_71439_g);
        // Reads the settings file in folder, so a file written before start is used.
        new SubTitleMod().load(game);
        return game;
    }

    static GuiSubtitleOverlay overlay() {
        return SubTitleMod.instance.guiSubtitleOverlay;
    }

    /** Plays one sound on an emptied overlay and gives its line, or null when none is shown. */
    static String label(String sound, double x, double y, double z) {
        // Cleared first so that get(0) is this sound's line and not an older one.
        overlay().getSubtitles().clear();
        overlay().soundPlay(sound, (float) x, (float) y, (float) z);
        return overlay().getSubtitles().isEmpty() ? null : overlay().getSubtitles().get(0).getString();
    }

    static GuiButton button(GuiScreen screen, int id) {
        for (Object button : screen.field_73887_h) {
            if (((GuiButton) button).field_73741_f == id) return (GuiButton) button;
        }
        return null;
    }

    static void click(GuiScreen screen, int id) {
        GuiButton button = button(screen, id);
        // One unit inside the corner falls within the button's bounds check.
        screen.mousePressed(button.x + 1, button.y + 1, 0);
        screen.mouseReleased(button.x + 1, button.y + 1, 0);
    }

    /** The drawn lines that start with the given kind ("rect" or "text"), split at their spaces. */
    static List<String[]> drawn(String kind) {
        List<String[]> found = new ArrayList<String[]>();
        for (String line : GL11.drawn) {
            // A limit of 4 keeps the label whole even when it has spaces: kind, point, colour,
            // text.
            if (line.startsWith(kind + " ")) found.add(line.split(" ", 4));
        }
        return found;
    }
}
