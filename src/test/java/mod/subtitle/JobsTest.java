package mod.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.List;
import java.util.Properties;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.util.StringTranslate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.opengl.GL11;

/** One test a job, through SubTitleMod as the game joins it. */
public class JobsTest {

    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void startLoadsTheSettingsAndJoinsTheOverlayToSoundsAndFrames() throws Exception {
        // The file is written before the start so that the load inside Game.start reads it; it
        // names only the anchor, so every other setting keeps its default.
        new File(folder.getRoot(), "config").mkdirs();
        FileWriter writer = new FileWriter(new File(folder.getRoot(), "config/subtitles_mod.properties"));
        writer.write("anchor=TOP\n");
        writer.close();
        Minecraft game = Game.start(folder.getRoot());

        assertEquals("TOP", SubtitleConfig.anchor);
        // Played at the player's own position, so no side arrow is drawn and the first drawn text
        // is the label itself.
        Game.overlay().soundPlay("mob.cow.say", 0, 64, 0);
        // No screen is open, so onFrame draws the overlay.
        SubTitleMod.instance.onFrame(game);
        assertEquals("Cow moos", Game.drawn("text").get(0)[3]);
    }

    @Test
    public void aPlayedSoundGetsItsLabel() throws Exception {
        Game.start(folder.getRoot());
        assertEquals("Zombie groans", Game.label("mob.zombie.say", 0, 64, 0));
    }

    @Test
    public void contextLabelsComeFromTheWorld() throws Exception {
        Minecraft game = Game.start(folder.getRoot());
        // With nothing near the sound, a fuse reads as TNT; a creeper placed at the same spot
        // changes the label.
        assertEquals("TNT fizzes", Game.label("random.fuse", 5, 64, 5));
        game.field_71441_e.addEntity(new EntityCreeper().setPosition(5, 64, 5));
        assertEquals("Creeper hisses", Game.label("random.fuse", 5, 64, 5));
    }

    @Test
    public void theOverlayDrawsEachLineWithItsBackgroundAndSide() throws Exception {
        Minecraft game = Game.start(folder.getRoot());
        SubtitleConfig.scale = 200;
        // At -10 on X the pig is to the right of a player facing +Z, so the arrow drawn first is
        // >.
        Game.overlay().soundPlay("mob.pig.say", -10, 65, 0);
        SubTitleMod.instance.onFrame(game);

        List<String[]> rects = Game.drawn("rect");
        assertEquals(1, rects.size());
        assertEquals("66000000", rects.get(0)[3]);
        // The box holds the text, an arrow and a space on each side, plus one unit each way, doubled.
        int left = Integer.parseInt(rects.get(0)[1].split(",")[0]);
        int right = Integer.parseInt(rects.get(0)[2].split(",")[0]);
        // Worked through: 9 characters plus 4 is 13, times 6 per stub character is 78, plus 2 is
        // 80, doubled by the 200 scale to 160.
        assertEquals(2 * (("Pig oinks".length() + 4) * 6 + 2), right - left);
        assertEquals(">", Game.drawn("text").get(0)[3]);
        assertEquals("Pig oinks", Game.drawn("text").get(1)[3]);

        // With the mod switched off nothing is drawn at all, not even the background box.
        GL11.drawn.clear();
        SubtitleConfig.showSubtitles = false;
        SubTitleMod.instance.onFrame(game);
        assertTrue(GL11.drawn.isEmpty());
    }

    @Test
    public void theGamesLanguageIsFollowedWithoutRestarting() throws Exception {
        Minecraft game = Game.start(folder.getRoot());
        // The language is changed after start, and the next played sound already uses it, so
        // labels are looked up at play time.
        StringTranslate.func_74808_a().setLanguage("de_DE");
        assertEquals("Zombie st\u00f6hnt", Game.label("mob.zombie.say", 0, 64, 0));
        game.func_71373_a(new GuiConfig());
        // Button 8 of the config screen is its Done button, labelled in the current language.
        assertEquals("Fertig", Game.button(game.field_71462_r, 8).field_73744_e);

        StringTranslate.func_74808_a().setLanguage("en_US");
        assertEquals("Zombie groans", Game.label("mob.zombie.say", 0, 64, 0));
    }

    @Test
    public void theOptionsScreenGainsTheSubtitleButton() throws Exception {
        Minecraft game = Game.start(folder.getRoot());
        GuiScreen parent = new GuiScreen();
        // Opens the game's plain options screen, which the next frame replaces.
        game.func_71373_a(new GuiOptions(parent, game.field_71474_y));
        SubTitleMod.instance.onFrame(game);

        GuiOptionsSub options = (GuiOptionsSub) game.field_71462_r;
        assertSame(parent, GuiOptionsSub.getParentScreen(options));
        GuiButton icon = Game.button(options, 99);
        // The game's Done button spans half the width minus 100 to plus 100, so the icon starts 5
        // units right of its right edge, on the same row.
        assertEquals(options.field_73880_f / 2 + 105, icon.x);
        assertEquals(options.field_73881_g / 6 + 168, icon.y);
        Game.click(options, 99);
        assertTrue(game.field_71462_r instanceof GuiConfig);

        // A second options screen checks that the replacement still returns to the original parent
        // on Done, button 200.
        game.func_71373_a(new GuiOptions(parent, game.field_71474_y));
        SubTitleMod.instance.onFrame(game);
        Game.click(game.field_71462_r, 200);
        assertSame(parent, game.field_71462_r);
    }

    @Test
    public void theConfigScreenChangesSettingsAndShowsAPreview() throws Exception {
        Minecraft game = Game.start(folder.getRoot());
        game.func_71373_a(new GuiConfig());
        GuiScreen config = game.field_71462_r;
        // Button 4 raises the scale and 5 lowers the opacity; the expected values show steps of 10
        // (100 to 110) and 13 (102 to 89), and button 2 toggles unknown sounds.
        Game.click(config, 4);
        Game.click(config, 5);
        Game.click(config, 2);
        assertEquals(110, SubtitleConfig.scale);
        assertEquals(89, SubtitleConfig.alpha);
        assertFalse(SubtitleConfig.showUnknownSubtitles);
        assertEquals("Show Unknown: Disabled", Game.button(config, 2).field_73744_e);

        // A press away from the buttons starts a drag; the draw at the centre column and a quarter
        // down moves the stack there, giving 0.5 and 0.25.
        config.mousePressed(10, 24, 0);
        config.draw(config.field_73880_f / 2, config.field_73881_g / 4);
        config.mouseReleased(config.field_73880_f / 2, config.field_73881_g / 4, 0);
        assertEquals(0.5f, SubtitleConfig.xPercent, 0.01f);
        assertEquals(0.25f, SubtitleConfig.yPercent, 0.01f);

        config.tick();
        config.tick();
        // While the config screen is open onFrame draws nothing, and only the screen's own draw
        // shows the preview lines.
        GL11.drawn.clear();
        SubTitleMod.instance.onFrame(game);
        assertTrue(GL11.drawn.isEmpty());
        config.draw(0, 0);
        assertTrue(GL11.drawn.toString().contains("Example Sound 1"));
        assertTrue(GL11.drawn.toString().contains("Example Sound 2"));
    }

    @Test
    public void closingTheConfigScreenSavesWhatTheNextStartLoads() throws Exception {
        Minecraft game = Game.start(folder.getRoot());
        game.func_71373_a(new GuiConfig());
        GuiScreen config = game.field_71462_r;
        // Turns the mod off, hides unknown sounds, lowers the scale to 90, raises the opacity to
        // 115 and moves the anchor from BOTTOM to CENTER.
        for (int id : new int[] {1, 2, 3, 6, 9}) Game.click(config, id);
        config.mousePressed(0, 0, 0);
        // Done on the config screen closes it to no screen at all rather than back to the options
        // screen, and saves.
        Game.click(config, 8);
        assertEquals(null, game.field_71462_r);
        Properties saved = new Properties();
        saved.load(new FileInputStream(new File(folder.getRoot(), "config/subtitles_mod.properties")));
        assertEquals(7, saved.size());

        // Starting again first resets every field to its default, so the asserted values can only
        // come from the saved file.
        Game.start(folder.getRoot());
        assertFalse(SubtitleConfig.showSubtitles);
        assertFalse(SubtitleConfig.showUnknownSubtitles);
        assertEquals(90, SubtitleConfig.scale);
        assertEquals(115, SubtitleConfig.alpha);
        assertEquals(0.0f, SubtitleConfig.xPercent, 0.0f);
        assertEquals(0.0f, SubtitleConfig.yPercent, 0.0f);
        assertEquals("CENTER", SubtitleConfig.anchor);
    }
}
