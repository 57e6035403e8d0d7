// Stand-in for the game's EntityArrow.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;

public class EntityArrow extends Entity {}
