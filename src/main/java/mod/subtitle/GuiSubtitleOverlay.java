/*
 * Turns played sound names into short on-screen subtitle lines and draws them as a stack of boxes.
 * soundPlay gets a label from getContextDependentName. For some sound paths that method inspects
 * nearby entities, blocks or the held item; for the rest it falls back to getName, which looks the
 * path up in a Properties map loaded from bundled files for the current language. The label is
 * then merged into, or appended to, the shared subtitles list. renderSubtitles drops entries older
 * than 3000 units of Minecraft.func_71386_F, lays the rest out from SubtitleConfig settings, and
 * greys each line as it ages. soundPlay, translate and renderSubtitles each call checkLanguage
 * first, so the map is rebuilt whenever the language string changes.
 */
package mod.subtitle;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityBoat;
import net.minecraft.entity.item.EntityEnderEye;
import net.minecraft.entity.item.EntityEnderPearl;
import net.minecraft.entity.item.EntityExpBottle;
import net.minecraft.entity.item.EntityFallingSand;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityEgg;
import net.minecraft.entity.projectile.EntityFishHook;
import net.minecraft.entity.projectile.EntityPotion;
import net.minecraft.entity.projectile.EntitySnowball;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityDispenser;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.util.StringTranslate;
import net.minecraft.util.Vec3;

import org.lwjgl.opengl.GL11;

public class GuiSubtitleOverlay extends Gui {

    private final Minecraft client;
    /**
     * Sounds can be added or refreshed while a render pass is iterating; CopyOnWriteArrayList
     * iterators walk a snapshot, so removeAll and add during rendering do not throw
     * ConcurrentModificationException. List order is insertion order, which sets each line's
     * vertical position.
     */
    private final List<Subtitle> subtitles = new CopyOnWriteArrayList<>();

    /**
     * Holds both plain sound-path keys and "_contains." pattern keys, plus the "context.*" keys
     * used by translate; files loaded later overwrite keys loaded earlier.
     */
    private final Properties soundMap = new Properties();
    /**
     * Starts empty so the constructor's first checkLanguage always differs from a non-null
     * language and triggers the initial load.
     */
    private String loadedLanguage = "";

    public GuiSubtitleOverlay(Minecraft clientIn) {
        this.client = clientIn;
        this.checkLanguage();
    }

    /**
     * Runs on nearly every lookup, so it only compares strings and reloads when the language
     * changed. A null language leaves the current map untouched, and any exception is printed and
     * swallowed, keeping the previous map.
     */
    private void checkLanguage() {
        try {
            String currentLanguage = StringTranslate.func_74808_a().func_74811_c();
            if (currentLanguage != null && !currentLanguage.equals(loadedLanguage)) {
                reloadLanguage(currentLanguage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the map in layers from general to specific, and later files override earlier keys.
     * For "pt_BR" the order is subtitles.properties, then subtitles_pt.properties, then
     * subtitles_pt_br.properties, or subtitles_pt_BR.properties if the lowercase name is absent.
     * For "en_US" only the base file is read.
     */
    private void reloadLanguage(String currentLanguage) {
        // Clearing first keeps keys from a previously selected language from leaking into the new
        // one.
        soundMap.clear();
        loadLanguageFile("subtitles.properties");

        if (currentLanguage != null && !currentLanguage.isEmpty()) {
            String majorLang = currentLanguage;
            int underscoreIdx = currentLanguage.indexOf('_');
            if (underscoreIdx != -1) {
                majorLang = currentLanguage.substring(0, underscoreIdx);
            }

            // The second test skips this layer when there is no underscore, e.g. "fr", since the
            // full-name step below loads the same file.
            if (!majorLang.equalsIgnoreCase("en") && !majorLang.equalsIgnoreCase(currentLanguage)) {
                loadLanguageFile("subtitles_" + majorLang.toLowerCase() + ".properties");
            }

            if (!currentLanguage.equalsIgnoreCase("en_US")) {
                boolean loaded = loadLanguageFile("subtitles_" + currentLanguage.toLowerCase() + ".properties");
                if (!loaded) {
                    loadLanguageFile("subtitles_" + currentLanguage + ".properties");
                }
            }
        }

        // Recorded even when no language file was found, so checkLanguage does not retry the load
        // on every call.
        this.loadedLanguage = currentLanguage;
    }

    /**
     * Returns true only when the resource existed and was read without error; reloadLanguage uses
     * this to choose between the lowercase and original-case file names. A missing resource is not
     * treated as an error.
     */
    private boolean loadLanguageFile(String fileName) {
        try {
            InputStream stream = this.getClass().getResourceAsStream("/assets/subtitles_mod/" + fileName);
            if (stream == null) {
                return false;
            }
            // Properties.load adds to the existing entries, which is what lets the language layers
            // override the base file.
            soundMap.load(stream);
            stream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public List<Subtitle> getSubtitles() {
        return subtitles;
    }

    /**
     * Used for all "context.*" labels; a missing key yields the English default passed by the
     * caller.
     */
    public String translate(String key, String defaultValue) {
        checkLanguage();
        String val = soundMap.getProperty(key);
        return val != null ? val : defaultValue;
    }

    /**
     * Returns null when nothing matches, which soundPlay treats as an unknown sound.
     */
    private String getName(String soundPath) {
        checkLanguage();
        if (soundPath == null) return null;

        // Check exact match first
        String match = soundMap.getProperty(soundPath);
        if (match != null) return match;

        // Check contains match
        for (Object keyObj : soundMap.keySet()) {
            String key = (String) keyObj;
            if (key.startsWith("_contains.")) {
                // 10 is the length of "_contains.", so a key "_contains.mob.zombie" gives the
                // pattern "mob.zombie", which matches any path containing that text. If several
                // patterns match, the first met in the key set's iteration order wins, and
                // Properties defines no such order.
                String pattern = key.substring(10);
                if (soundPath.contains(pattern)) {
                    return soundMap.getProperty(key);
                }
            }
        }
        return null;
    }

    /**
     * Each branch handles one sound path, needs field_71441_e to be non-null, and returns a fixed
     * fallback label when its probe finds nothing or throws. Paths with no branch, and liquid
     * sounds with no match, go to getName.
     */
    private String getContextDependentName(String soundPath, float x, float y, float z) {
        if (soundPath == null) return null;

        if (soundPath.equals("random.bow") && client.field_71441_e != null) {
            try {
                // Holding item id 346 picks the bobber labels, retrieve when field_71104_cf is set
                // and throw otherwise; the nearby-projectile search is skipped.
                if (client.field_71439_g != null && client.field_71439_g.func_71045_bC() != null && client.field_71439_g.func_71045_bC().field_77993_c == 346) {
                    if (client.field_71439_g.field_71104_cf != null) {
                        return translate("context.entity.fishing_bobber.retrieve", "Bobber retrieved");
                    }
                    return translate("context.entity.fishing_bobber.throw", "Bobber thrown");
                }
                else {
                    double r = 2.0;
                    // A cube of side 4 centred on the sound. The classes are tested in a fixed
                    // order and the first non-empty result wins, so a potion and an arrow both in
                    // range yield the potion label.
                    AxisAlignedBB aabb = AxisAlignedBB.func_72330_a(x - r, y - r, z - r, x + r, y + r, z + r);
                    if (!client.field_71441_e.func_72872_a(EntityEnderEye.class, aabb).isEmpty()) {
                        return translate("context.random.bow.endereye", "Eye of Ender flies");
                    }
                    if (!client.field_71441_e.func_72872_a(EntityEnderPearl.class, aabb).isEmpty()) {
                        return translate("context.random.bow.enderpearl", "Ender Pearl flies");
                    }
                    if (!client.field_71441_e.func_72872_a(EntityExpBottle.class, aabb).isEmpty()) {
                        return translate("context.random.bow.expbottle", "Exp Bottle thrown");
                    }
                    if (!client.field_71441_e.func_72872_a(EntityPotion.class, aabb).isEmpty()) {
                        return translate("context.random.bow.potion", "Potion thrown");
                    }
                    if (!client.field_71441_e.func_72872_a(EntityEgg.class, aabb).isEmpty()) {
                        return translate("context.random.bow.egg", "Egg flies");
                    }
                    if (!client.field_71441_e.func_72872_a(EntitySnowball.class, aabb).isEmpty()) {
                        return translate("context.random.bow.snowball", "Snowball flies");
                    }
                    if (!client.field_71441_e.func_72872_a(EntityArrow.class, aabb).isEmpty()) {
                        return translate("context.random.bow.arrow", "Arrow fired");
                    }
                }
            } catch (Throwable e) {}
            // Reached when no listed projectile is found or a probe throws.
            return translate("context.random.bow.arrow", "Arrow fired");
        }

        if (soundPath.startsWith("step.") && client.field_71441_e != null) {
            try {
                double r = 0.5;
                // The box reaches 1.5 below the sound but only 0.5 above, so a living entity
                // standing on the sounding block falls inside it; any hit means footsteps, and no
                // hit is read as a placed block.
                AxisAlignedBB aabb = AxisAlignedBB.func_72330_a(x - r, y - 1.5, z - r, x + r, y + r, z + r);
                List entities = client.field_71441_e.func_72872_a(EntityLiving.class, aabb);
                if (entities != null && !entities.isEmpty()) {
                    return translate("context.step.footsteps", "Footsteps");
                }
            } catch (Throwable e) {}
            return translate("context.step.block_placed", "Block placed");
        }

        // A creeper within 2 in every axis picks the creeper label; anything else, including a
        // failed probe, gives the TNT label.
        if (soundPath.equals("random.fuse") && client.field_71441_e != null) {
            try {
                double r = 2.0;
                AxisAlignedBB aabb = AxisAlignedBB.func_72330_a(x - r, y - r, z - r, x + r, y + r, z + r);
                if (!client.field_71441_e.func_72872_a(EntityCreeper.class, aabb).isEmpty()) {
                    return translate("context.random.fuse.creeper", "Creeper hisses");
                }
            } catch (Throwable e) {}
            return translate("context.random.fuse.tnt", "TNT fizzes");
        }

        if (soundPath.equals("random.click") && client.field_71441_e != null) {
            try {
                // Math.floor before the cast maps negative coordinates to the right block: x =
                // -0.5 gives -1, while a plain (int) cast would give 0.
                int bx = (int)Math.floor(x);
                int by = (int)Math.floor(y);
                int bz = (int)Math.floor(z);
                int bid = client.field_71441_e.func_72798_a(bx, by, bz);

                // Only when the tile entity at that spot is a TileEntityDispenser are its slots
                // checked; otherwise the id tests below still run.
                if (bid == 23 || bid == 158) {
                    TileEntity te = client.field_71441_e.func_72796_p(bx, by, bz);
                    if (te instanceof TileEntityDispenser) {
                        TileEntityDispenser dispenser = (TileEntityDispenser) te;
                        boolean empty = true;
                        // A single non-null slot is enough to choose the dispense label; all slots
                        // empty gives the fail label.
                        for (int i = 0; i < dispenser.func_70302_i_(); i++) {
                            if (dispenser.func_70301_a(i) != null) {
                                empty = false;
                                break;
                            }
                        }
                        if (empty) return translate("context.block.dispenser.fail", "Dispenser failed");
                        return translate("context.block.dispenser.dispense", "Dispensed item");
                    }
                }

                // Each group of ids returns the label named by its key; an id in no group ends at
                // the default click label.
                if (bid == 69) return translate("context.random.click.lever", "Lever clicks");
                if (bid == 77 || bid == 143) return translate("context.random.click.button", "Button clicks");
                if (bid == 70 || bid == 72 || bid == 147 || bid == 148) return translate("context.random.click.pressure_plate", "Pressure Plate clicks");
                if (bid == 131) return translate("context.random.click.tripwire", "Tripwire clicks");

                if (bid == 93 || bid == 94 || bid == 149 || bid == 150) return translate("context.random.click.redstone", "Redstone clicks");

            } catch (Throwable e) {}
            return translate("context.random.click.default", "Click");
        }

        if (soundPath.equals("random.wood_click") && client.field_71441_e != null) {
            try {
                int bid = client.field_71441_e.func_72798_a((int)Math.floor(x), (int)Math.floor(y), (int)Math.floor(z));
                if (bid == 143) return translate("context.random.click.button", "Button clicks");
                if (bid == 72) return translate("context.random.click.pressure_plate", "Pressure Plate clicks");
            } catch (Throwable e) {}
            return translate("context.random.click.default", "Click");
        }

        // The brewing-stand test looks only at the sound's own block; the lava test scans the 27
        // blocks of the 3x3x3 cube around it for ids 10 or 11.
        if (soundPath.equals("random.fizz") && client.field_71441_e != null) {
            try {
                int bx = (int)Math.floor(x);
                int by = (int)Math.floor(y);
                int bz = (int)Math.floor(z);
                int bid = client.field_71441_e.func_72798_a(bx, by, bz);

                if (bid == 117) return translate("context.random.fizz.brewing_stand", "Brewing Stand bubbles");

                boolean nearLava = false;
                for (int dx = -1; dx <= 1; dx++)
                    for (int dy = -1; dy <= 1; dy++)
                        for (int dz = -1; dz <= 1; dz++) {
                            int nid = client.field_71441_e.func_72798_a(bx + dx, by + dy, bz + dz);
                            if (nid == 10 || nid == 11) {
                                nearLava = true;
                                break;
                            }
                        }

                if (nearLava) return translate("context.random.fizz.lava", "Lava hisses");

            } catch (Throwable e) {}
            return translate("context.random.fizz.fire", "Fire extinguished");
        }

        // Covers both door sounds with the same id checks, so opening and closing share one label.
        if ((soundPath.equals("random.door_open") || soundPath.equals("random.door_close")) && client.field_71441_e != null) {
            try {
                int bid = client.field_71441_e.func_72798_a((int)Math.floor(x), (int)Math.floor(y), (int)Math.floor(z));
                if (bid == 107) return translate("context.random.door.fence_gate", "Fence Gate creaks");
                if (bid == 96) return translate("context.random.door.trapdoor", "Trapdoor creaks");
            } catch (Throwable e) {}
            return translate("context.random.door.default", "Door creaks");
        }

        // A thrown potion within 2 turns the glass sound into a splash label; otherwise it is
        // plain glass.
        if (soundPath.equals("random.glass") && client.field_71441_e != null) {
            try {
                double r = 2.0;
                AxisAlignedBB aabb = AxisAlignedBB.func_72330_a(x - r, y - r, z - r, x + r, y + r, z + r);
                if (!client.field_71441_e.func_72872_a(EntityPotion.class, aabb).isEmpty()) {
                    return translate("context.random.glass.potion", "Potion splashes");
                }
            } catch (Throwable e) {}
            return translate("context.random.glass.glass", "Glass shatters");
        }

        // A sound within 1 of the player's field_70121_D box counts as damage taken, checked
        // before the attack test; with no overlap a positive field_82173_br gives the attack
        // label, and every other case, including errors, returns damage taken.
        if (soundPath.equals("damage.hit") && client.field_71441_e != null) {
            try {
                double r = 1.0;
                AxisAlignedBB aabb = AxisAlignedBB.func_72330_a(x - r, y - r, z - r, x + r, y + r, z + r);

                if (client.field_71439_g != null && client.field_71439_g.field_70121_D.func_72326_a(aabb)) {
                    return translate("context.damage.hit.taken", "Damage taken");
                }
                else if (client.field_71439_g != null && client.field_71439_g.field_82173_br > 0) {
                    return translate("context.damage.hit.attack", "Attack");
                }
                else {
                    return translate("context.damage.hit.taken", "Damage taken");
                }
            } catch (Throwable e) {}
            return translate("context.damage.hit.taken", "Damage taken");
        }

        // Unlike the other branches there is no fallback return here, so when neither a boat nor a
        // hook is within 1.5 control reaches getName at the end.
        if ((soundPath.startsWith("liquid.swim") || soundPath.startsWith("liquid.splash")) && client.field_71441_e != null) {
            try {
                double r = 1.5;
                AxisAlignedBB aabb = AxisAlignedBB.func_72330_a(x - r, y - r, z - r, x + r, y + r, z + r);
                if (!client.field_71441_e.func_72872_a(EntityBoat.class, aabb).isEmpty()) {
                    return translate("context.liquid.boat", "Rowing");
                }
                if (!client.field_71441_e.func_72872_a(EntityFishHook.class, aabb).isEmpty()) {
                    return translate("context.entity.fishing_bobber.splash", "Fishing Bobber splashes");
                }
            } catch (Throwable e) {}
        }

        if (soundPath.equals("random.anvil_land") && client.field_71441_e != null) {
            try {
                double r = 2.0;
                AxisAlignedBB aabb = AxisAlignedBB.func_72330_a(x - r, y - r, z - r, x + r, y + r, z + r);
                List entities = client.field_71441_e.func_72872_a(EntityFallingSand.class, aabb);
                if (entities != null && !entities.isEmpty()) {
                    for (Object obj : entities) {
                        EntityFallingSand fallingBlock = (EntityFallingSand) obj;
                        // Only a falling entity whose field_70287_a is 145 gives the anvil label;
                        // any other result, or none, gives the block-placed label.
                        if (fallingBlock.field_70287_a == 145) {
                            return translate("context.random.anvil_land", "Anvil landed");
                        }
                    }
                }
            } catch (Throwable e) {}
            return translate("context.step.block_placed", "Block placed");
        }

        // Held item id 385 or 259 selects its label; with no held item or another id the
        // flint-and-steel label is used.
        if (soundPath.equals("fire.ignite") && client.field_71441_e != null) {
            try {
                if (client.field_71439_g != null && client.field_71439_g.func_71045_bC() != null) {
                    int itemID = client.field_71439_g.func_71045_bC().field_77993_c;
                    if (itemID == 385) return translate("context.item.firecharge.use", "Fireball whooshes");
                    if (itemID == 259) return translate("context.item.flintandsteel.use", "Flint and steel click");
                }
            } catch (Throwable e) {}
            return translate("context.item.flintandsteel.use", "Flint and steel click");
        }

        return getName(soundPath);
    }

    /**
     * Call once per frame with the current scaled resolution. Expired lines are removed here, so
     * the list only shrinks while rendering runs; with subtitles off nothing expires.
     */
    public void renderSubtitles(ScaledResolution resolution) {
        this.checkLanguage();
        if (SubtitleConfig.showSubtitles && !subtitles.isEmpty()) {
            GL11.glPushMatrix();
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

            Vec3 playerPos;
            Vec3 lookVec;
            Vec3 rightVec;

            // Eye position and two direction vectors; lookVec starts at (0,0,-1) and upVec at
            // (0,1,0), both turned by the player's negated field_70125_A and field_70177_z
            // converted from degrees to radians, and rightVec comes from them via func_72431_c.
            if (client.field_71439_g != null) {
                playerPos = Vec3.func_72443_a(client.field_71439_g.field_70165_t, client.field_71439_g.field_70163_u + client.field_71439_g.func_70047_e(), client.field_71439_g.field_70161_v);
                lookVec = Vec3.func_72443_a(0.0D, 0.0D, -1.0D);
                lookVec.func_72440_a(-client.field_71439_g.field_70125_A * ((float)Math.PI / 180F));
                lookVec.func_72442_b(-client.field_71439_g.field_70177_z * ((float)Math.PI / 180F));
                Vec3 upVec = Vec3.func_72443_a(0.0D, 1.0D, 0.0D);
                upVec.func_72440_a(-client.field_71439_g.field_70125_A * ((float)Math.PI / 180F));
                upVec.func_72442_b(-client.field_71439_g.field_70177_z * ((float)Math.PI / 180F));
                rightVec = lookVec.func_72431_c(upVec);
            } else {
                // With no player, directions are measured from the origin using fixed vectors, so
                // arrows still render.
                playerPos = Vec3.func_72443_a(0.0D, 0.0D, 0.0D);
                lookVec = Vec3.func_72443_a(0.0D, 0.0D, -1.0D);
                rightVec = Vec3.func_72443_a(1.0D, 0.0D, 0.0D);
            }

            int lineNumber = 0;
            List<Subtitle> expired = new ArrayList<>();

            // Expiry is collected first and removed in one call, so the snapshot loop never sees
            // its own removals.
            for (Subtitle subtitle : subtitles) {
                if (subtitle.getStartTime() + 3000L <= Minecraft.func_71386_F()) {
                    expired.add(subtitle);
                }
            }

            if (!expired.isEmpty()) {
                subtitles.removeAll(expired);
            }

            // The matrix pushed above must be popped on this early exit too, or the GL matrix
            // stack would be left one level deep.
            if (subtitles.isEmpty()) {
                GL11.glPopMatrix();
                return;
            }

            // All lines share one box width taken from the widest text, so the boxes line up.
            int maxTextWidth = 0;
            for (Subtitle subtitle : subtitles) {
                maxTextWidth = Math.max(maxTextWidth, client.field_71466_p.func_78256_a(subtitle.getString()));
            }

            // The extra width leaves room for an arrow and a space on each side of the text.
            int boxWidth = maxTextWidth + client.field_71466_p.func_78256_a("<") + client.field_71466_p.func_78256_a(" ") + client.field_71466_p.func_78256_a(">") + client.field_71466_p.func_78256_a(" ");

            int screenWidth = resolution.func_78326_a();
            int screenHeight = resolution.func_78328_b();

            int x = (int)(screenWidth * SubtitleConfig.xPercent);
            int y = (int)(screenHeight * SubtitleConfig.yPercent);

            int halfBoxWidth = boxWidth / 2;
            float scale = SubtitleConfig.scale / 100.0F;
            // Half the box width plus its 1-pixel border, times the scale. With boxWidth 100 and
            // scale 1.5 this is 76.5, so an x of 50 is moved to 76 to keep the box on screen.
            float scaledHalfWidth = (halfBoxWidth + 1) * scale;

            if (x - scaledHalfWidth < 0.0F) {
                x = (int)scaledHalfWidth;
            }
            if (x + scaledHalfWidth > screenWidth) {
                x = (int)(screenWidth - scaledHalfWidth);
            }

            int fontHeight = client.field_71466_p.field_78288_b;
            int halfFontHeight = fontHeight / 2;
            // Each line takes fontHeight + 1 pixels before scaling; rectMargin is half a line plus
            // the border, i.e. how far a box reaches above or below its own centre.
            float totalHeight = subtitles.size() * (fontHeight + 1) * scale;
            float rectMargin = (halfFontHeight + 1) * scale;

            // For BOTTOM the stack grows upward from y. With 3 lines, fontHeight 9 and scale 1,
            // totalHeight is 30 and rectMargin 5, so the top edge sits 25 above y and the bottom
            // edge 5 below it; y is clamped so both stay on screen.
            if (SubtitleConfig.anchor.equals("BOTTOM")) {
                float topOfBox = totalHeight - rectMargin;
                float bottomOfBox = rectMargin;

                if (y - topOfBox < 0.0F) {
                    y = (int)topOfBox;
                }
                if (y + bottomOfBox > screenHeight) {
                    y = (int)(screenHeight - bottomOfBox);
                }
            } else if (SubtitleConfig.anchor.equals("TOP")) {
                // For TOP the stack grows downward, so the margins are mirrored from the BOTTOM
                // case.
                float topOfBox = rectMargin;
                float bottomOfBox = totalHeight - rectMargin;

                if (y - topOfBox < 0.0F) {
                    y = (int)topOfBox;
                }
                if (y + bottomOfBox > screenHeight) {
                    y = (int)(screenHeight - bottomOfBox);
                }
            } else {
                // Any anchor other than BOTTOM or TOP is clamped as a stack centred on y, matching
                // the CENTER offsets below.
                float halfHeight = totalHeight / 2.0F;
                if (y - halfHeight < 0.0F) {
                    y = (int)halfHeight;
                }
                if (y + halfHeight > screenHeight) {
                    y = (int)(screenHeight - halfHeight);
                }
            }

            // The list can change between the earlier passes and this one, so lineNumber is
            // counted here rather than taken from the size used for layout.
            for (Iterator<Subtitle> itr = subtitles.iterator(); itr.hasNext(); ++lineNumber) {
                Subtitle subtitle = itr.next();
                int textAlpha = 255;
                String text = subtitle.getString();
                Vec3 soundPos = subtitle.getLocation();
                // Unit vector from the player's eye to the sound; only its direction is used.
                Vec3 diffVec = subtract(soundPos, playerPos).func_72432_b();

                double dotRight = -rightVec.func_72430_b(diffVec);
                double dotLook = -lookVec.func_72430_b(diffVec);
                // When the negated look product exceeds 0.5 no arrow is drawn; otherwise the sign
                // of the negated right product picks the side, and exactly zero draws no arrow.
                boolean inFront = dotLook > 0.5D;

                int elementWidth = client.field_71466_p.func_78256_a(text);
                long age = Minecraft.func_71386_F() - subtitle.getStartTime();
                // Age as a fraction of the 3000 lifetime. At age 1500 this is 0.5, so gray = 255 +
                // (75 - 255) * 0.5 = 165, and color packs that value into all three channels.
                float ageNorm = age / 3000.0F;
                int gray = MathHelper.func_76128_c(denormalizeClamp(255.0D, 75.0D, ageNorm));
                int color = gray << 16 | gray << 8 | gray;

                float yOffset;

                // With 3 lines and a line pitch of 10, BOTTOM gives offsets -20, -10, 0, CENTER
                // gives -10, 0, 10, and TOP gives 0, 10, 20.
                if (SubtitleConfig.anchor.equals("BOTTOM")) {
                    yOffset = (lineNumber - subtitles.size() + 1) * (fontHeight + 1) * scale;
                } else if (SubtitleConfig.anchor.equals("CENTER")) {
                    yOffset = (lineNumber - (subtitles.size() - 1) / 2.0F) * (fontHeight + 1) * scale;
                } else {
                    yOffset = lineNumber * (fontHeight + 1) * scale;
                }

                GL11.glPushMatrix();
                GL11.glTranslatef(x, y + yOffset, 0.0F);
                GL11.glScalef(scale, scale, scale);

                // The background box spans the scaled half-width and half-height plus a 1-pixel
                // border; its colour keeps RGB at zero and puts SubtitleConfig.alpha in the top
                // byte.
                func_73734_a(-halfBoxWidth - 1, -halfFontHeight - 1, halfBoxWidth + 1, halfFontHeight + 1, SubtitleConfig.alpha << 24);

                GL11.glEnable(GL11.GL_BLEND);

                // ">" is right-aligned against the right edge and "<" starts at the left edge,
                // inside the space added to boxWidth.
                if (!inFront) {
                    if (dotRight > 0.0D) {
                        client.field_71466_p.func_78276_b(">", halfBoxWidth - client.field_71466_p.func_78256_a(">"), -halfFontHeight, color + (textAlpha << 24 & 0xFF000000));
                    } else if (dotRight < 0.0D) {
                        client.field_71466_p.func_78276_b("<", -halfBoxWidth, -halfFontHeight, color + (textAlpha << 24 & 0xFF000000));
                    }
                }

                // Text is centred on x; textAlpha 255 shifted and masked gives 0xFF000000, which
                // is added to the gray colour to make it fully opaque.
                client.field_71466_p.func_78276_b(text, -elementWidth / 2, -halfFontHeight, color + (textAlpha << 24 & 0xFF000000));
                GL11.glPopMatrix();
            }

            GL11.glDisable(GL11.GL_BLEND);
            GL11.glPopMatrix();
        }
    }

    /**
     * Builds a new vector component by component and leaves both inputs unchanged.
     */
    private static Vec3 subtract(Vec3 v1, Vec3 v2) {
        return Vec3.func_72443_a(v1.field_72450_a - v2.field_72450_a, v1.field_72448_b - v2.field_72448_b, v1.field_72449_c - v2.field_72449_c);
    }

    /**
     * Linear interpolation from min at 0 to max at 1, clamped outside that range; with min 255 and
     * max 75, a value of -0.1 gives 255 and 1.2 gives 75.
     */
    private static double denormalizeClamp(double min, double max, double value) {
        return value < 0.0D ? min : (value > 1.0D ? max : min + (max - min) * value);
    }

    /**
     * Null, empty and "none" names are ignored. Click and button-press sounds are dropped while
     * field_71462_r is set or there is no player, so those sounds get no subtitle in that state.
     */
    public void soundPlay(String name, float x, float y, float z) {
        checkLanguage();
        if (name != null && !name.isEmpty() && !name.equalsIgnoreCase("none")) {

            if (name.equals("random.click") || name.equals("gui.button.press")) {
                if (client.field_71462_r != null || client.field_71439_g == null) {
                    return;
                }
            }

            String label = getContextDependentName(name, x, y, z);

            // Unknown sounds appear under their raw path only when showUnknownSubtitles is on; a
            // label mapped to an empty string hides the sound entirely.
            if (label == null) {
                if (!SubtitleConfig.showUnknownSubtitles) {
                    return;
                }
                label = name;
            }

            if (label.isEmpty()) {
                return;
            }

            Vec3 location = Vec3.func_72443_a(x, y, z);

            // Subtitles are keyed by label text: a repeat moves the existing line to the new
            // location and restarts its timer instead of adding a duplicate line.
            if (!subtitles.isEmpty()) {
                for (Subtitle subtitle : subtitles) {
                    if (subtitle.getString().equals(label)) {
                        subtitle.refresh(location);
                        return;
                    }
                }
            }

            subtitles.add(new Subtitle(label, location));
        }
    }

    /**
     * Each call restarts the timers of existing example lines and adds one more while fewer than
     * two exist, so the first call adds "Example Sound 1" at (-10, 0, -5) and the second adds
     * "Example Sound 2" at (10, 0, -5).
     */
    public void addExampleSubtitles() {
        int i = 0;
        for (Subtitle subtitle : subtitles) {
            if (subtitle.getString().contains("Example Sound")) {
                subtitle.startTime = Minecraft.func_71386_F();
                ++i;
            }
        }
        if (i < 2) {
            Vec3 loc = i == 0 ? Vec3.func_72443_a(-10.0D, 0.0D, -5.0D) : Vec3.func_72443_a(10.0D, 0.0D, -5.0D);
            subtitles.add(new Subtitle("Example Sound " + (i + 1), loc));
        }
    }

    /**
     * One subtitle line: fixed text plus a location and start time that refresh replaces together.
     */
    public static class Subtitle {
        private final String subtitle;
        private long startTime;
        private Vec3 location;

        public Subtitle(String subtitleIn, Vec3 locationIn) {
            this.subtitle = subtitleIn;
            this.location = locationIn;
            // The start time comes from the same clock renderSubtitles compares against its 3000
            // lifetime, so a new line is shown at full brightness.
            this.startTime = Minecraft.func_71386_F();
        }

        public String getString() {
            return this.subtitle;
        }

        public long getStartTime() {
            return this.startTime;
        }

        public Vec3 getLocation() {
            return this.location;
        }

        /**
         * Restarting the timer keeps a repeating sound on screen and resets its fade to full
         * white.
         */
        public void refresh(Vec3 locationIn) {
            this.location = locationIn;
            this.startTime = Minecraft.func_71386_F();
        }
    }

}
