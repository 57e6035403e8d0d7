// Stand-in for the game's TileEntityDispenser: nine slots.
package net.minecraft.tileentity;

import net.minecraft.item.ItemStack;

public class TileEntityDispenser extends TileEntity {
    private final ItemStack[] slots = new ItemStack[9];

    public int func_70302_i_() { return slots.length; }
    public ItemStack func_70301_a(int slot) { return slots[slot]; }
    public void setSlot(int slot, ItemStack stack) { slots[slot] = stack; }
}
