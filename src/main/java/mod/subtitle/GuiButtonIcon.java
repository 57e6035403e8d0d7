package mod.subtitle;

import net.minecraft.client.gui.GuiButton;

/**
 * A 20x20 button with no text, placed beside the options screen's Done button.
 */
public class GuiButtonIcon extends GuiButton {

    public GuiButtonIcon(int id, int x, int y) {
        // Width and height are fixed at 20, so callers choose only the id and the position.
        super(id, x, y, 20, 20, "");
    }
}
