/*
 * Extends the game's options screen with one icon button, id 99, that opens GuiConfig, passing
 * every other button to GuiOptions. A static helper reads the parent screen out of a GuiOptions
 * instance by reflection.
 */
package mod.subtitle;

import java.lang.reflect.Field;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.settings.GameSettings;

public class GuiOptionsSub extends GuiOptions {

    public GuiOptionsSub(GuiScreen parent, GameSettings settings) {
        super(parent, settings);
    }

    // Reads the first GuiScreen-typed field declared on GuiOptions, which holds the parent screen
    public static GuiScreen getParentScreen(GuiOptions gui) {
        // Returns null both when no such field exists and when reflection fails, the latter after
        // printing the stack trace.
        try {
            for (Field f : GuiOptions.class.getDeclaredFields()) {
                if (GuiScreen.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    return (GuiScreen) f.get(gui);
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void func_73866_w_() {
        super.func_73866_w_();
        // The button is added after the superclass builds its list, and its id 99 is what the
        // action handler below intercepts.
        this.field_73887_h.add(new GuiButtonIcon(99, this.field_73880_f / 2 + 105, this.field_73881_g / 6 + 168));
    }

    @Override
    protected void func_73875_a(GuiButton button) {
        if (button != null && button.field_73741_f == 99) {
            this.field_73882_e.func_71373_a(new GuiConfig());
        } else {
            super.func_73875_a(button);
        }
    }
}
