// Stand-in for the game's Entity: position, rotation and a bounding box kept around the position.
package net.minecraft.entity;

import net.minecraft.util.AxisAlignedBB;

public class Entity {
    public double field_70165_t, field_70163_u, field_70161_v;
    public float field_70177_z, field_70125_A;
    public AxisAlignedBB field_70121_D = AxisAlignedBB.func_72330_a(0, 0, 0, 0, 0, 0);
    /**
     * The game's Entity defaults to 0.6 by 1.8.
     */
    protected float width = 0.25F, height = 0.25F;

    /** Places the entity with its feet at x, y, z. */
    public Entity setPosition(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        field_70121_D = AxisAlignedBB.func_72330_a(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
        return this;
    }
}
