// Stand-in for the game's StringTranslate: the current language code, changed as the game's language menu would.
package net.minecraft.util;

public class StringTranslate {
    private static final StringTranslate instance = new StringTranslate();
    private String language = "en_US";

    public static StringTranslate func_74808_a() { return instance; }
    public String func_74811_c() { return language; }
    public void setLanguage(String code) { language = code; }
}
