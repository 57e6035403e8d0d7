// Stand-in for the game's EntityEnderEye.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;

public class EntityEnderEye extends Entity {}
