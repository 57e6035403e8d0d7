// Stand-in for the game's EntityLiving.
package net.minecraft.entity;

public class EntityLiving extends Entity {
    public EntityLiving() {
        width = 0.6F;
        height = 1.8F;
    }
}
