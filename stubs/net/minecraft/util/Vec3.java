// Stand-in for the game's Vec3. The rotations turn this vector in place, right-handed: at yaw 0 the player faces +Z.
package net.minecraft.util;

public class Vec3 {
    public double field_72450_a, field_72448_b, field_72449_c;

    public static Vec3 func_72443_a(double x, double y, double z) {
        Vec3 vec = new Vec3();
        vec.field_72450_a = x;
        vec.field_72448_b = y;
        vec.field_72449_c = z;
        return vec;
    }

    /** Rotates around the X axis. */
    public void func_72440_a(float angle) {
        // Uses exact Math trig and turns +Y toward +Z here; the game's Vec3 uses table-based sine
        // and turns +Y toward -Z.
        double cos = Math.cos(angle), sin = Math.sin(angle);
        double y = field_72448_b * cos - field_72449_c * sin;
        field_72449_c = field_72448_b * sin + field_72449_c * cos;
        field_72448_b = y;
    }

    /** Rotates around the Y axis. */
    public void func_72442_b(float angle) {
        double cos = Math.cos(angle), sin = Math.sin(angle);
        double x = field_72450_a * cos + field_72449_c * sin;
        field_72449_c = field_72449_c * cos - field_72450_a * sin;
        field_72450_a = x;
    }

    public Vec3 func_72431_c(Vec3 o) {
        return func_72443_a(field_72448_b * o.field_72449_c - field_72449_c * o.field_72448_b,
                field_72449_c * o.field_72450_a - field_72450_a * o.field_72449_c,
                field_72450_a * o.field_72448_b - field_72448_b * o.field_72450_a);
    }

    public Vec3 func_72432_b() {
        double length = Math.sqrt(func_72430_b(this));
        return length < 1.0E-4D ? func_72443_a(0, 0, 0) : func_72443_a(field_72450_a / length, field_72448_b / length, field_72449_c / length);
    }

    public double func_72430_b(Vec3 o) {
        return field_72450_a * o.field_72450_a + field_72448_b * o.field_72448_b + field_72449_c * o.field_72449_c;
    }
}
