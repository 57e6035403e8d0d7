// Stand-in for the game's ItemStack: only its item id.
package net.minecraft.item;

public class ItemStack {
    public int field_77993_c;

    public ItemStack(int itemId) { field_77993_c = itemId; }
}
