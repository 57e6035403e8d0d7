// Stand-in for the game's GameSettings: only the gui scale.
package net.minecraft.client.settings;

public class GameSettings {
    public int guiScale;
}
