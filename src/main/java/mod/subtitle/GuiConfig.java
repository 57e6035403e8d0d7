/*
 * A settings screen that edits the static fields of SubtitleConfig through buttons and mouse
 * dragging, and saves them once when the screen closes. The init method builds buttons whose
 * labels show the current config, and the action handler toggles flags, steps scale and alpha
 * within fixed bounds, cycles the anchor, resets defaults or closes the screen. A left press
 * outside every button sets the dragging flag, and while it is set each frame turns the mouse
 * position into clamped fractions of screen width and height. Each frame also asks the overlay to
 * render subtitles, so changes show live, and every label goes through translate, which falls back
 * to built-in text.
 */
package mod.subtitle;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;

public class GuiConfig extends GuiScreen {

    /**
     * True from a left press on empty space until the left button is released; the draw method
     * reads it every frame to keep the position following the mouse.
     */
    private boolean dragging = false;

    /**
     * Delegates only when both the mod instance and its overlay exist, otherwise returns
     * defaultValue unchanged, so the screen can be opened before the overlay is created.
     */
    private String translate(String key, String defaultValue) {
        if (SubTitleMod.instance != null && SubTitleMod.instance.guiSubtitleOverlay != null) {
            return SubTitleMod.instance.guiSubtitleOverlay.translate(key, defaultValue);
        }
        return defaultValue;
    }

    @Override
    public void func_73866_w_() {
        // The list is cleared first because the reset action calls this method again, and without
        // it every button would be added a second time.
        this.field_73887_h.clear();
        int centerX = this.field_73880_f / 2;

        // Both the translation key and its fallback follow the same flag, and the result fills the
        // %s of the status format.
        String enabledStr = this.translate(SubtitleConfig.showSubtitles ? "options.subtitle.enabled" : "options.subtitle.disabled", SubtitleConfig.showSubtitles ? "Enabled" : "Disabled");
        String statusLabel = String.format(this.translate("options.subtitle.status", "Mod Status: %s"), enabledStr);
        this.field_73887_h.add(new GuiButton(1, centerX - 100, 35, statusLabel));

        String unknownStr = this.translate(SubtitleConfig.showUnknownSubtitles ? "options.subtitle.enabled" : "options.subtitle.disabled", SubtitleConfig.showUnknownSubtitles ? "Enabled" : "Disabled");
        String unknownLabel = String.format(this.translate("options.subtitle.show_unknown", "Show Unknown: %s"), unknownStr);
        this.field_73887_h.add(new GuiButton(2, centerX - 100, 60, unknownLabel));

        // Buttons 3 and 4, and 5 and 6, are narrow minus and plus pairs at the row edges, with the
        // scale and opacity text drawn between them by the draw method at y 91 and 116.
        this.field_73887_h.add(new GuiButton(3, centerX - 100, 85, 40, 20, "-"));
        this.field_73887_h.add(new GuiButton(4, centerX + 60, 85, 40, 20, "+"));

        this.field_73887_h.add(new GuiButton(5, centerX - 100, 110, 40, 20, "-"));
        this.field_73887_h.add(new GuiButton(6, centerX + 60, 110, 40, 20, "+"));

        // The key is built from the lowercased anchor, so "BOTTOM" looks up
        // "options.subtitle.anchor.bottom" and shows the raw "BOTTOM" if no translation exists.
        String anchorName = this.translate("options.subtitle.anchor." + SubtitleConfig.anchor.toLowerCase(), SubtitleConfig.anchor);
        String anchorLabel = String.format(this.translate("options.subtitle.anchor", "Anchor Point: %s"), anchorName);
        this.field_73887_h.add(new GuiButton(9, centerX - 100, 135, anchorLabel));

        this.field_73887_h.add(new GuiButton(7, centerX - 100, 165, this.translate("options.subtitle.reset", "Reset Layout")));
        this.field_73887_h.add(new GuiButton(8, centerX - 100, 190, this.translate("options.subtitle.done", "Done")));
    }

    @Override
    public void func_73874_b() {
        // Clicks and drags only change fields in memory; this is the one place they are persisted.
        SubtitleConfig.save();
        super.func_73874_b();
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        if (SubTitleMod.instance != null && SubTitleMod.instance.guiSubtitleOverlay != null) {
            SubTitleMod.instance.guiSubtitleOverlay.addExampleSubtitles();
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int button) {
        // The superclass call already handles button presses; the loop below repeats the hit test
        // only to decide whether the click fell on empty space.
        super.func_73864_a(mouseX, mouseY, button);
        if (button == 0) {
            boolean clickedButton = false;
            for (Object obj : this.field_73887_h) {
                GuiButton guiButton = (GuiButton) obj;
                if (guiButton.func_73736_c(this.field_73882_e, mouseX, mouseY)) {
                    clickedButton = true;
                    break;
                }
            }

            // A left click outside every button starts dragging the subtitle position
            if (!clickedButton) {
                this.dragging = true;
                // Updating on the press itself means a single click without moving still
                // repositions the subtitles.
                this.updatePercentagePosition(mouseX, mouseY);
            }
        }
    }

    @Override
    protected void func_73879_b(int mouseX, int mouseY, int which) {
        super.func_73879_b(mouseX, mouseY, which);
        // Only the left release ends a drag, matching the left press that starts it.
        if (which == 0) {
            this.dragging = false;
        }
    }

    /**
     * Mouse at (320, 240) on a 640 by 480 screen gives 0.5 and 0.5; the clamp keeps both fractions
     * in 0 to 1 when the mouse leaves the screen during a drag.
     */
    private void updatePercentagePosition(int mouseX, int mouseY) {
        SubtitleConfig.xPercent = (float) mouseX / (float) this.field_73880_f;
        SubtitleConfig.yPercent = (float) mouseY / (float) this.field_73881_g;

        SubtitleConfig.xPercent = Math.max(0, Math.min(1, SubtitleConfig.xPercent));
        SubtitleConfig.yPercent = Math.max(0, Math.min(1, SubtitleConfig.yPercent));
    }

    @Override
    protected void func_73875_a(GuiButton button) {
        if (button == null) return;

        switch (button.field_73741_f) {
            case 1:
                SubtitleConfig.showSubtitles = !SubtitleConfig.showSubtitles;
                String enabledStr = this.translate(SubtitleConfig.showSubtitles ? "options.subtitle.enabled" : "options.subtitle.disabled", SubtitleConfig.showSubtitles ? "Enabled" : "Disabled");
                button.field_73744_e = String.format(this.translate("options.subtitle.status", "Mod Status: %s"), enabledStr);
                break;
            case 2:
                SubtitleConfig.showUnknownSubtitles = !SubtitleConfig.showUnknownSubtitles;
                String unknownStr = this.translate(SubtitleConfig.showUnknownSubtitles ? "options.subtitle.enabled" : "options.subtitle.disabled", SubtitleConfig.showUnknownSubtitles ? "Enabled" : "Disabled");
                button.field_73744_e = String.format(this.translate("options.subtitle.show_unknown", "Show Unknown: %s"), unknownStr);
                break;
            case 3:
                // Steps of 10 bounded to 50 through 300; the scale text is redrawn from the config
                // every frame, so no label needs updating here.
                SubtitleConfig.scale = Math.max(50, SubtitleConfig.scale - 10);
                break;
            case 4:
                SubtitleConfig.scale = Math.min(300, SubtitleConfig.scale + 10);
                break;
            case 5:
                // Steps of 13 bounded to 25 through 255, so from the reset value 102 going down
                // gives 89, 76, 63, 50, 37, then 25.
                SubtitleConfig.alpha = Math.max(25, SubtitleConfig.alpha - 13);
                break;
            case 6:
                SubtitleConfig.alpha = Math.min(255, SubtitleConfig.alpha + 13);
                break;
            case 7:
                // After resetting, the buttons are rebuilt because the toggle and anchor labels
                // would otherwise show the old values.
                SubtitleConfig.showSubtitles = true;
                SubtitleConfig.showUnknownSubtitles = true;
                SubtitleConfig.xPercent = 1.0f;
                SubtitleConfig.yPercent = 0.92f;
                SubtitleConfig.scale = 100;
                SubtitleConfig.alpha = 102;
                SubtitleConfig.anchor = "BOTTOM";
                this.func_73866_w_();
                break;
            case 8:
                // Displaying no screen closes this one, which runs the close handler and so the
                // save.
                this.field_73882_e.func_71373_a(null);
                break;
            case 9:
                // Cycles TOP, BOTTOM, CENTER and back to TOP; any other stored value becomes TOP.
                if (SubtitleConfig.anchor.equals("TOP")) {
                    SubtitleConfig.anchor = "BOTTOM";
                } else if (SubtitleConfig.anchor.equals("BOTTOM")) {
                    SubtitleConfig.anchor = "CENTER";
                } else {
                    SubtitleConfig.anchor = "TOP";
                }
                String anchorName = this.translate("options.subtitle.anchor." + SubtitleConfig.anchor.toLowerCase(), SubtitleConfig.anchor);
                button.field_73744_e = String.format(this.translate("options.subtitle.anchor", "Anchor Point: %s"), anchorName);
                break;
            default:
                break;
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_73873_v_();

        // The position is updated before the overlay renders, so the preview follows the mouse in
        // the same frame.
        if (this.dragging) {
            this.updatePercentagePosition(mouseX, mouseY);
        }

        super.func_73863_a(mouseX, mouseY, partialTicks);

        if (SubTitleMod.instance != null && SubTitleMod.instance.guiSubtitleOverlay != null) {
            // Built fresh each frame from the current game settings and display size, so the
            // preview uses the same scaling as the screen at that moment.
            ScaledResolution res = new ScaledResolution(this.field_73882_e.field_71474_y, this.field_73882_e.field_71443_c, this.field_73882_e.field_71440_d);
            SubTitleMod.instance.guiSubtitleOverlay.renderSubtitles(res);
        }

        int centerX = this.field_73880_f / 2;

        this.func_73732_a(this.field_73886_k, this.translate("options.subtitle.title", "Sound Subtitles Config"), centerX, 15, 0xFFFFFF);

        String scaleText = String.format(this.translate("options.subtitle.scale", "Scale: %s%%"), SubtitleConfig.scale);
        this.func_73732_a(this.field_73886_k, scaleText, centerX, 91, 0xFFFFFF);

        // Converts alpha to a percentage, for example 102 / 255 * 100 = 40.
        int opacityPercent = (int) Math.round((SubtitleConfig.alpha / 255.0) * 100.0);
        String opacityText = String.format(this.translate("options.subtitle.opacity", "Opacity: %s%%"), opacityPercent);
        this.func_73732_a(this.field_73886_k, opacityText, centerX, 116, 0xFFFFFF);

        this.func_73732_a(this.field_73886_k, this.translate("options.subtitle.drag_hint", "Drag anywhere on the screen to reposition the subtitles."), centerX, 218, 0xA0A0A0);
    }
}
