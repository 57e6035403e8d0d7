// Stand-in for the game's EntityBoat.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;

public class EntityBoat extends Entity {}
