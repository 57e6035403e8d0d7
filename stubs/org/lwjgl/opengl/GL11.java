// Stand-in for LWJGL's GL11: the real calls need the game's live OpenGL window. It keeps the
// translate and scale transform and one log of what would be drawn, for the example and the tests.
package org.lwjgl.opengl;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public final class GL11 {
    public static final int GL_BLEND = 0x0BE2;
    public static final int GL_SRC_ALPHA = 0x0302;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 0x0303;

    /** What was drawn: "rect x1,y1 x2,y2 aarrggbb" or "text x,y aarrggbb text", in screen units. */
    public static final List<String> drawn = new ArrayList<String>();
    /** translate x, translate y, scale x, scale y */
    private static float[] transform = {0, 0, 1, 1};
    private static final Deque<float[]> stack = new ArrayDeque<float[]>();

    public static void glPushMatrix() { stack.push(transform.clone()); }
    public static void glPopMatrix() { transform = stack.pop(); }

    /**
     * z is ignored here.
     */
    public static void glTranslatef(float x, float y, float z) {
        transform[0] += transform[2] * x;
        transform[1] += transform[3] * y;
    }

    public static void glScalef(float x, float y, float z) {
        transform[2] *= x;
        transform[3] *= y;
    }

    /**
     * These do nothing here, unlike LWJGL, which changes OpenGL state.
     */
    public static void glEnable(int cap) {}
    public static void glDisable(int cap) {}
    public static void glBlendFunc(int source, int destination) {}

    /** A point after the current transform, as "x,y". */
    public static String onScreen(int x, int y) {
        return Math.round(transform[0] + transform[2] * x) + "," + Math.round(transform[1] + transform[3] * y);
    }
}
