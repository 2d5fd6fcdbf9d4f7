/*
 * Revives ghost pets in two steps. The begin methods put a ghost into the ritual state, and the
 * ghost's own tick advances reviveTicks and calls the matching complete method once the ritual
 * duration is reached. Completion spawns a fresh vanilla pet with the ghost's place, owner and
 * name, then plays the effects and removes the ghost.
 */
package com.galnoro.finaltime;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.player.Player;

/** Turns ghost pets back into living pets. */
public final class GhostRevival {

  private GhostRevival() {
  }

  /** Begins the revival ritual on a ghost wolf. No-op while the ghost is busy. */
  public static void beginWolf(GhostWolf ghost) {
    if (ghost.isBusy()) return;
    // A reviveTicks of zero or more is what the ghost's tick treats as an active ritual; a release
    // in progress is checked first there, and isBusy blocks starting over it.
    ghost.setReviveTicks(0);
    ghost.setNoAi(true);
    ghost.noPhysics = true;
    // cancel vengeance
    ghost.setVengeful(false);
    // vengeful false with -1 stops the countdown and stops the ghost's canAttack from allowing the
    // owner.
    ghost.setVengeanceTicks(-1);
  }

  /** Begins the revival ritual on a ghost cat. No-op while the ghost is busy. */
  public static void beginCat(GhostCat ghost) {
    if (ghost.isBusy()) return;
    ghost.setReviveTicks(0);
    ghost.setNoAi(true);
    ghost.noPhysics = true;
    ghost.setVengeful(false);
    ghost.setVengeanceTicks(-1);
  }

  /** Re-summons the living wolf from a finished ghost. */
  public static void completeWolf(GhostWolf ghost) {
    if (!(ghost.level() instanceof ServerLevel level)) {
      return;
    }
    Player owner = ghost.getOwner() instanceof Player p ? p : null;
    // Returning without discarding leaves reviveTicks at or past the duration, so the ghost's tick
    // retries completion every tick until the owner is available.
    if (owner == null) {
      return;
    }
    Wolf wolf = EntityTypes.WOLF.create(level, EntitySpawnReason.TRIGGERED);
    if (wolf == null) {
      return;
    }
    wolf.setPos(ghost.getX(), ghost.getY(), ghost.getZ());
    wolf.setYRot(ghost.getYRot());
    wolf.setTame(true, false);
    wolf.setOwner(owner);
    wolf.setComponent(DataComponents.WOLF_COLLAR, ghost.getCollarColor());
    wolf.setCustomName(ghost.getCustomName());
    wolf.setCustomNameVisible(false);
    // A freshly created entity is restored to its full maximum health explicitly.
    wolf.setHealth(wolf.getMaxHealth());
    level.addFreshEntity(wolf);
    Ghosts.spawnReviveBurst(ghost);
    level.playSound(null, ghost.blockPosition(),
        SoundEvents.TOTEM_USE, SoundSource.NEUTRAL, 1.0F, 1.0F);
    // The ghost is discarded last because the burst and the sound are both placed at its position.
    ghost.discard();
  }

  /** Re-summons the living cat from a finished ghost. */
  public static void completeCat(GhostCat ghost) {
    if (!(ghost.level() instanceof ServerLevel level)) {
      return;
    }
    Player owner = ghost.getOwner() instanceof Player p ? p : null;
    if (owner == null) {
      return;
    }
    Cat cat = EntityTypes.CAT.create(level, EntitySpawnReason.TRIGGERED);
    if (cat == null) {
      return;
    }
    cat.setPos(ghost.getX(), ghost.getY(), ghost.getZ());
    cat.setYRot(ghost.getYRot());
    cat.setTame(true, false);
    cat.setOwner(owner);
    cat.setCustomName(ghost.getCustomName());
    cat.setCustomNameVisible(false);
    cat.setHealth(cat.getMaxHealth());
    level.addFreshEntity(cat);
    Ghosts.spawnReviveBurst(ghost);
    level.playSound(null, ghost.blockPosition(),
        SoundEvents.TOTEM_USE, SoundSource.NEUTRAL, 1.0F, 1.0F);
    ghost.discard();
  }
}
