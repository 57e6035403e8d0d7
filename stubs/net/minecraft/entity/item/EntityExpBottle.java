// Stand-in for the game's EntityExpBottle.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;

public class EntityExpBottle extends Entity {}
