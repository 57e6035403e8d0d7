// Stand-in for the game's EntityFishHook.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;

public class EntityFishHook extends Entity {}
