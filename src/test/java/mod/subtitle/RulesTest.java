/*
 * Pins down the single rules behind the jobs: how a sound name becomes a label, how the world near
 * the sound, the player and the open screen change it, how lines merge, fade and are placed, how
 * the config screen bounds its values, and how languages and a bad settings file fall back. A
 * fresh game starts before each test, with default settings, English, the player at 0,64,0 and an
 * otherwise empty world. Labels are read through Game.label, which empties the overlay and plays
 * one sound, and drawing through the GL11 log.
 */
package mod.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityBoat;
import net.minecraft.entity.item.EntityEnderEye;
import net.minecraft.entity.item.EntityFallingSand;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityFishHook;
import net.minecraft.entity.projectile.EntityPotion;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityDispenser;
import net.minecraft.util.StringTranslate;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.opengl.GL11;

/** The rules the jobs rest on. */
public class RulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Minecraft game;
    private WorldClient world;

    /**
     * Runs before every test, so each test gets its own game and world and may change them freely.
     */
    @Before
    public void startGame() {
        game = Game.start(folder.getRoot());
        world = game.field_71441_e;
    }

    @Test
    public void labelLookup() {
        // An exact key wins over the _contains. pattern that also matches it.
        assertEquals("Firework launches", Game.label("fireworks.launch", 0, 64, 0));
        // The _far variant still gets the blast label, so variants of a name are covered by a
        // partial match.
        assertEquals("Firework blasts", Game.label("fireworks.largeBlast_far", 0, 64, 0));
        // A label mapped to an empty value is never shown, though a pattern would match.
        assertNull(Game.label("minecart.inside", 0, 64, 0));
        // With unknown sounds shown, a name that has no label is shown as the raw sound name.
        assertEquals("odd.path", Game.label("odd.path", 0, 64, 0));
        assertNull(Game.label("none", 0, 64, 0));
        assertNull(Game.label("", 0, 64, 0));
        // Turning unknown sounds off hides such raw names entirely.
        SubtitleConfig.showUnknownSubtitles = false;
        assertNull(Game.label("odd.path", 0, 64, 0));
    }

    @Test
    public void aRepeatRefreshesItsEntryInPlace() {
        GuiSubtitleOverlay overlay = Game.overlay();
        // The cow is played again at x 7; its entry keeps its place at index 0 ahead of the pig
        // and only takes the new position, so the list stays at two lines.
        overlay.soundPlay("mob.cow.say", 1, 64, 0);
        overlay.soundPlay("mob.pig.say", 0, 64, 0);
        overlay.soundPlay("mob.cow.say", 7, 64, 0);
        assertEquals(2, overlay.getSubtitles().size());
        assertEquals("Cow moos", overlay.getSubtitles().get(0).getString());
        assertEquals(7.0, overlay.getSubtitles().get(0).getLocation().field_72450_a, 0.0);
    }

    @Test
    public void clickSoundsAreIgnoredWhileAScreenIsOpenOrWithNoPlayer() {
        assertEquals("Click", Game.label("random.click", 5, 64, 5));
        // Any open screen suppresses menu click sounds, and so does having no player.
        game.field_71462_r = new GuiScreen();
        assertNull(Game.label("random.click", 5, 64, 5));
        assertNull(Game.label("gui.button.press", 5, 64, 5));
        game.field_71462_r = null;
        game.field_71439_g = null;
        assertNull(Game.label("random.click", 5, 64, 5));
    }

    @Test
    public void bowSoundsTellRodsAndThrownItems() {
        assertEquals("Arrow fired", Game.label("random.bow", 5, 64, 5));
        // The arrow sits exactly at the sound, yet the ender eye one block away decides the label.
        world.addEntity(new EntityArrow().setPosition(5, 64, 5));
        world.addEntity(new EntityEnderEye().setPosition(6, 64, 5));
        assertEquals("Eye of Ender flies", Game.label("random.bow", 5, 64, 5));
        // Holding item 346 turns the bow sound into a bobber throw, and a hook already set on the
        // player turns it into a retrieval.
        game.field_71439_g.heldItem = new ItemStack(346);
        assertEquals("Bobber thrown", Game.label("random.bow", 5, 64, 5));
        game.field_71439_g.field_71104_cf = new EntityFishHook();
        assertEquals("Bobber retrieved", Game.label("random.bow", 5, 64, 5));
    }

    @Test
    public void blockSoundsTellTheBlockAtTheSound() {
        // Each click sound is played at a block's centre, 0.5 into it, so the label is decided by
        // the block holding the sound.
        world.setBlock(1, 64, 1, 69);
        world.setBlock(2, 64, 2, 23);
        TileEntityDispenser dispenser = new TileEntityDispenser();
        world.setTileEntity(2, 64, 2, dispenser);
        world.setBlock(3, 64, 3, 117);
        // This block sits one below and one along Z from the sound played at 4.5,64.5,4.5, yet
        // still gives Lava hisses, so this lookup reaches past the block holding the sound.
        world.setBlock(4, 63, 5, 11);
        world.setBlock(6, 64, 6, 107);
        world.setBlock(7, 64, 7, 143);

        assertEquals("Lever clicks", Game.label("random.click", 1.5, 64.5, 1.5));
        assertEquals("Dispenser failed", Game.label("random.click", 2.5, 64.5, 2.5));
        // An empty dispenser makes the click read as a failure; putting an item in slot 8 makes it
        // read as dispensing.
        dispenser.setSlot(8, new ItemStack(262));
        assertEquals("Dispensed item", Game.label("random.click", 2.5, 64.5, 2.5));
        assertEquals("Click", Game.label("random.click", 9, 64, 9));
        assertEquals("Button clicks", Game.label("random.wood_click", 7.5, 64.5, 7.5));
        // A wooden click at the lever's block gives the plain label, so that label needs block
        // 143.
        assertEquals("Click", Game.label("random.wood_click", 1.5, 64.5, 1.5));
        assertEquals("Brewing Stand bubbles", Game.label("random.fizz", 3.5, 64.5, 3.5));
        assertEquals("Lava hisses", Game.label("random.fizz", 4.5, 64.5, 4.5));
        assertEquals("Fire extinguished", Game.label("random.fizz", 9, 64, 9));
        assertEquals("Fence Gate creaks", Game.label("random.door_close", 6.5, 64.5, 6.5));
        assertEquals("Door creaks", Game.label("random.door_open", 9, 64, 9));
    }

    @Test
    public void entitySoundsTellWhatIsNearTheSound() {
        // Steps at the player's feet are footsteps; the same sound away from the player reads as
        // placing a block.
        assertEquals("Footsteps", Game.label("step.grass", 0, 64, 0));
        assertEquals("Block placed", Game.label("step.grass", 5, 64, 5));
        world.addEntity(new EntityPotion().setPosition(5, 64, 5));
        assertEquals("Potion splashes", Game.label("random.glass", 5, 64, 5));
        assertEquals("Glass shatters", Game.label("random.glass", 9, 64, 9));
        assertEquals("Splashing", Game.label("liquid.splash", 20, 64, 20));
        world.addEntity(new EntityFishHook().setPosition(20, 64, 20));
        assertEquals("Fishing Bobber splashes", Game.label("liquid.splash", 20, 64, 20));
        // The boat is one block from the swim sound, close enough to read as rowing.
        world.addEntity(new EntityBoat().setPosition(20, 64, 21));
        assertEquals("Rowing", Game.label("liquid.swim", 20, 64, 20));
        world.addEntity(new EntityFallingSand(12).setPosition(30, 64, 30));
        assertEquals("Block placed", Game.label("random.anvil_land", 30, 64, 30));
        // The falling block 145 is one block off the sound, yet it wins over block 12 lying
        // exactly at the sound.
        world.addEntity(new EntityFallingSand(145).setPosition(30, 64, 31));
        assertEquals("Anvil landed", Game.label("random.anvil_land", 30, 64, 30));
    }

    @Test
    public void playerSoundsTellWhoIsHitAndWhatIsHeld() {
        // With field_82173_br at 1, a hit at the player is damage taken and one 5 blocks away is
        // an attack; at 0 both read as damage taken.
        game.field_71439_g.field_82173_br = 1;
        assertEquals("Damage taken", Game.label("damage.hit", 0, 65, 0));
        assertEquals("Attack", Game.label("damage.hit", 5, 65, 0));
        game.field_71439_g.field_82173_br = 0;
        assertEquals("Damage taken", Game.label("damage.hit", 5, 65, 0));
        assertEquals("Flint and steel click", Game.label("fire.ignite", 5, 64, 5));
        // Holding item 385 turns the ignite sound into a fireball.
        game.field_71439_g.heldItem = new ItemStack(385);
        assertEquals("Fireball whooshes", Game.label("fire.ignite", 5, 64, 5));
    }

    @Test
    public void linesFadeAndExpireAfter3000ms() throws Exception {
        Game.overlay().soundPlay("mob.cow.say", 0, 64, 0);
        Thread.sleep(1500);
        SubTitleMod.instance.onFrame(game);
        // Characters 6 and 7 of the aarrggbb colour are its blue byte; halfway through the 3000
        // ms, the expected value lies between 155 and 165.
        int gray = Integer.parseInt(Game.drawn("text").get(0)[2].substring(6), 16);
        assertTrue("gray " + gray, gray <= 165 && gray >= 155);
        // After 3000 ms in all, the next frame drops the line, and nothing at all is drawn.
        Thread.sleep(1500);
        GL11.drawn.clear();
        SubTitleMod.instance.onFrame(game);
        assertTrue(Game.overlay().getSubtitles().isEmpty());
        assertTrue(GL11.drawn.isEmpty());
    }

    @Test
    public void arrowsShowTheSideOfSoundsNotAhead() {
        // Facing +Z, a sound at -X is on the right and one at +X on the left, while one straight
        // ahead gets no arrow.
        assertEquals(">", arrow(-10, 65.62, 0));
        assertEquals("<", arrow(10, 65.62, 0));
        assertNull(arrow(0, 65.62, 10));
        // Turned to face -X, the right side is -Z.
        game.field_71439_g.field_70177_z = 90;
        assertEquals(">", arrow(0, 65.62, -10));
        assertNull(arrow(-10, 65.62, 0));
    }

    /**
     * Gives the arrow drawn before the label, or null when the first drawn text is the label
     * itself, meaning no arrow was drawn.
     */
    private String arrow(double x, double y, double z) {
        Game.overlay().getSubtitles().clear();
        GL11.drawn.clear();
        Game.overlay().soundPlay("mob.cow.say", (float) x, (float) y, (float) z);
        SubTitleMod.instance.onFrame(game);
        String first = Game.drawn("text").get(0)[3];
        return first.equals("Cow moos") ? null : first;
    }

    @Test
    public void eachAnchorKeepsTheStackOnScreen() {
        for (String sound : new String[] {"mob.cow.say", "mob.pig.say", "mob.sheep.say"}) {
            Game.overlay().soundPlay(sound, 0, 64, 0);
        }
        SubtitleConfig.scale = 150;
        // Three lines at scale 150, for each anchor with the stack placed at 0 and at 1 on both
        // axes, must keep every box corner within the fixed bounds checked below.
        for (String anchor : new String[] {"TOP", "BOTTOM", "CENTER"}) {
            for (float corner : new float[] {0, 1}) {
                SubtitleConfig.anchor = anchor;
                SubtitleConfig.xPercent = corner;
                SubtitleConfig.yPercent = corner;
                GL11.drawn.clear();
                SubTitleMod.instance.onFrame(game);
                List<String[]> rects = Game.drawn("rect");
                assertEquals(3, rects.size());
                for (String[] rect : rects) {
                    for (String point : new String[] {rect[1], rect[2]}) {
                        String[] xy = point.split(",");
                        String where = anchor + " " + corner + " " + point;
                        assertTrue(where, Integer.parseInt(xy[0]) >= -1 && Integer.parseInt(xy[0]) <= 428);
                        assertTrue(where, Integer.parseInt(xy[1]) >= -1 && Integer.parseInt(xy[1]) <= 241);
                    }
                }
            }
        }
    }

    @Test
    public void configScreenBounds() {
        game.func_71373_a(new GuiConfig());
        GuiScreen config = game.field_71462_r;
        // Thirty clicks each way exceed the steps needed to reach a limit, 25 steps of 10 from 50
        // to 300, so the values stop at 50 and 300 for scale and 25 and 255 for opacity.
        for (int i = 0; i < 30; i++) {
            Game.click(config, 3);
            Game.click(config, 5);
        }
        assertEquals(50, SubtitleConfig.scale);
        assertEquals(25, SubtitleConfig.alpha);
        for (int i = 0; i < 30; i++) {
            Game.click(config, 4);
            Game.click(config, 6);
        }
        assertEquals(300, SubtitleConfig.scale);
        assertEquals(255, SubtitleConfig.alpha);

        // The anchor cycles BOTTOM, CENTER, TOP and back to BOTTOM; a value outside the cycle,
        // such as LEFT, moves to TOP on the next click.
        Game.click(config, 9);
        assertEquals("CENTER", SubtitleConfig.anchor);
        Game.click(config, 9);
        Game.click(config, 9);
        assertEquals("BOTTOM", SubtitleConfig.anchor);
        SubtitleConfig.anchor = "LEFT";
        Game.click(config, 9);
        assertEquals("TOP", SubtitleConfig.anchor);
        assertEquals("Anchor Point: TOP", Game.button(config, 9).field_73744_e);

        // A click on a button starts no drag; a drag past the screen edge stops at 0..1.
        Game.click(config, 1);
        config.draw(5, 5);
        assertEquals(1.0f, SubtitleConfig.xPercent, 0.0f);
        config.mousePressed(10, 24, 0);
        config.draw(-50, 500);
        assertEquals(0.0f, SubtitleConfig.xPercent, 0.0f);
        assertEquals(1.0f, SubtitleConfig.yPercent, 0.0f);
        config.mouseReleased(-50, 500, 0);

        // Button 7 restores the layout defaults, keeps the button count at 9, and the status label
        // reads Enabled again after the earlier click on button 1 had turned it off.
        Game.click(config, 7);
        assertEquals(1.0f, SubtitleConfig.xPercent, 0.0f);
        assertEquals(0.92f, SubtitleConfig.yPercent, 0.0f);
        assertEquals(100, SubtitleConfig.scale);
        assertEquals(102, SubtitleConfig.alpha);
        assertEquals("BOTTOM", SubtitleConfig.anchor);
        assertEquals(9, config.field_73887_h.size());
        assertEquals("Mod Status: Enabled", Game.button(config, 1).field_73744_e);
    }

    @Test
    public void languageFallsBackFromFullCodeToMajorToBase() {
        // de_AT has no own table and falls back to de, while fr_FR has none at all and falls back
        // to English.
        for (String code : new String[] {"de_AT", "de"}) {
            StringTranslate.func_74808_a().setLanguage(code);
            assertEquals(code, "Kuh muht", Game.label("mob.cow.say", 0, 64, 0));
        }
        StringTranslate.func_74808_a().setLanguage("fr_FR");
        assertEquals("Cow moos", Game.label("mob.cow.say", 0, 64, 0));
    }

    @Test
    public void aMissingOrBadSettingsFileLeavesTheDefaults() throws Exception {
        // A game folder with no config folder leaves every setting as it is.
        SubtitleConfig.load(new File(folder.getRoot(), "nowhere"));
        assertEquals(100, SubtitleConfig.scale);
        assertEquals("BOTTOM", SubtitleConfig.anchor);

        new File(folder.getRoot(), "config").mkdirs();
        FileWriter writer = new FileWriter(new File(folder.getRoot(), "config/subtitles_mod.properties"));
        // Loading checks no range, so alpha 7 is kept, though the config screen itself never goes
        // below 25; yPercent is taken as given, while the bad scale and showSubtitles values and
        // the missing xPercent keep their values.
        writer.write("scale=big\nshowSubtitles=yes\nalpha=7\nyPercent=0.5\n");
        writer.close();
        SubtitleConfig.load(folder.getRoot());
        assertEquals(100, SubtitleConfig.scale);
        assertTrue(SubtitleConfig.showSubtitles);
        assertEquals(7, SubtitleConfig.alpha);
        assertEquals(0.5f, SubtitleConfig.yPercent, 0.0f);
        assertEquals(1.0f, SubtitleConfig.xPercent, 0.0f);
    }
}
