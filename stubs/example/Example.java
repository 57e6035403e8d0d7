// The example: plays the game's part around the mod in the game stand-in, so it stays out of the
// mod's jar. It plays each sound named on the command line ("random.fuse@3,64,0", or a name alone
// at the player), runs one frame and prints what the overlay drew.
package example;

import java.io.File;

import mod.subtitle.SubTitleMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayer;

import org.lwjgl.opengl.GL11;

public class Example {
    public static void main(String[] args) {
        Minecraft game = new Minecraft();
        game.field_71412_D = new File("run");
        game.field_71441_e = new WorldClient();
        game.field_71439_g = new EntityPlayer();
        game.field_71439_g.setPosition(0, 64, 0);
        game.field_71441_e.addEntity(game.field_71439_g);

        SubTitleMod mod = new SubTitleMod();
        mod.load(game);
        for (String arg : args) {
            String[] sound = arg.split("@");
            String[] at = sound.length > 1 ? sound[1].split(",") : new String[] {"0", "64", "0"};
            mod.guiSubtitleOverlay.soundPlay(sound[0], Float.parseFloat(at[0]), Float.parseFloat(at[1]), Float.parseFloat(at[2]));
        }
        mod.onFrame(game);
        for (String line : GL11.drawn) System.out.println(line);
    }
}
