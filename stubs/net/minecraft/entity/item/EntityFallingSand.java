// Stand-in for the game's EntityFallingSand: a falling block with its block id.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;

public class EntityFallingSand extends Entity {
    public int field_70287_a;

    public EntityFallingSand(int blockId) { field_70287_a = blockId; }
}
