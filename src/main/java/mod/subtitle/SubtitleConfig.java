/*
 * Keeps the mod's settings in shared static fields that the rest of the mod reads and writes
 * directly, and copies them to and from one properties file. load must run before save, because it
 * sets the file path that save writes to; SubTitleMod.load calls it at start. save writes all
 * seven keys, so the next load restores every field, and read or write failures are only printed.
 */
package mod.subtitle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The settings, kept in config/subtitles_mod.properties under the game folder. Their initial
 * values are the defaults that GuiConfig's Reset Layout restores.
 */
public class SubtitleConfig {

    public static boolean showSubtitles = true;
    public static boolean showUnknownSubtitles = true;
    public static int scale = 100;
    /**
     * Background opacity out of 255: the default 102 is the 66 that heads the 66000000 background
     * colour the tests expect.
     */
    public static int alpha = 102;
    /**
     * Position of the stack as fractions of the screen width and height; the config screen's drag
     * keeps both within 0 to 1.
     */
    public static float xPercent = 1.0f;
    public static float yPercent = 0.92f;
    public static String anchor = "BOTTOM";

    private static File file;

    /**
     * A missing file, a missing key or a value that does not parse leaves that setting as it is.
     */
    public static void load(File gameDir) {
        // The path is set even when no file exists yet, so a later save creates the file there.
        file = new File(new File(gameDir, "config"), "subtitles_mod.properties");
        Properties props = new Properties();
        try {
            if (file.exists()) {
                InputStream stream = new FileInputStream(file);
                props.load(stream);
                stream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showSubtitles = getBoolean(props, "showSubtitles", showSubtitles);
        showUnknownSubtitles = getBoolean(props, "showUnknownSubtitles", showUnknownSubtitles);
        scale = getInt(props, "scale", scale);
        alpha = getInt(props, "alpha", alpha);
        xPercent = getFloat(props, "xPercent", xPercent);
        yPercent = getFloat(props, "yPercent", yPercent);
        anchor = props.getProperty("anchor", anchor);
    }

    public static void save() {
        Properties props = new Properties();
        props.setProperty("showSubtitles", String.valueOf(showSubtitles));
        props.setProperty("showUnknownSubtitles", String.valueOf(showUnknownSubtitles));
        props.setProperty("scale", String.valueOf(scale));
        props.setProperty("alpha", String.valueOf(alpha));
        props.setProperty("xPercent", String.valueOf(xPercent));
        props.setProperty("yPercent", String.valueOf(yPercent));
        props.setProperty("anchor", anchor);
        try {
            // Creates the config folder when the first save happens in a fresh game folder.
            file.getParentFile().mkdirs();
            OutputStream stream = new FileOutputStream(file);
            props.store(stream, null);
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean getBoolean(Properties props, String key, boolean defaultValue) {
        String value = props.getProperty(key);
        // Only the exact words true and false count, so showSubtitles=yes keeps the current value
        // rather than becoming false as Boolean.parseBoolean alone would make it.
        if ("true".equals(value) || "false".equals(value)) {
            return Boolean.parseBoolean(value);
        }
        return defaultValue;
    }

    private static int getInt(Properties props, String key, int defaultValue) {
        try {
            // A missing key passes null, which parseInt rejects just as it rejects a value such as
            // big, so both fall back to the given default.
            return Integer.parseInt(props.getProperty(key));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    private static float getFloat(Properties props, String key, float defaultValue) {
        try {
            return Float.parseFloat(props.getProperty(key));
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
