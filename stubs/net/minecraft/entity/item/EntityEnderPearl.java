// Stand-in for the game's EntityEnderPearl.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;

public class EntityEnderPearl extends Entity {}
