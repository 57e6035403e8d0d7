// Stand-in for the game's player, the type of Minecraft.field_71439_g.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.projectile.EntityFishHook;
import net.minecraft.item.ItemStack;

public class EntityPlayer extends EntityLiving {
    public ItemStack heldItem;
    public EntityFishHook field_71104_cf;
    public int field_82173_br;

    /**
     * Returns a plain field, not the inventory's.
     */
    public ItemStack func_71045_bC() { return heldItem; }
    public float func_70047_e() { return 1.62F; }
}
