/*
 * Turns the death of a player-owned tamed wolf or cat into a ghost of the same kind, spawned on
 * the server where the pet fell. onDeath dispatches by entity type to spawnWolf or spawnCat, which
 * copy position, facing, owner and name (plus the wolf's collar) onto the new ghost. applyDeath
 * then classifies the death and sets either a vengeance countdown against the owner or a hunt for
 * another player who struck the blow. The ghost is added to the world only after all of this state
 * is set.
 */
package com.galnoro.finaltime;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public final class GhostEvents {

  private GhostEvents() {
  }

  @SubscribeEvent
  public static void onDeath(LivingDeathEvent event) {
    // Deaths of any entity that is neither a wolf nor a cat are ignored.
    if (event.getEntity() instanceof Wolf wolf) {
      spawnWolf(wolf, event.getSource());
    } else if (event.getEntity() instanceof Cat cat) {
      spawnCat(cat, event.getSource());
    }
  }

  /** The player who dealt the killing blow, or null for environment/mob deaths. */
  private static Player playerAttacker(DamageSource source) {
    // getEntity is the responsible attacker rather than the direct one, so a player's projectile
    // still counts as the player.
    Entity attacker = source.getEntity();
    return attacker instanceof Player p ? p : null;
  }

  /**
   * Records how and by whom the pet died, and turns the ghost on its owner when the owner
   * was the one who did it.
   */
  private static void applyDeath(SoulBound ghost, TamableAnimal pet, Player owner,
                                 DamageSource source, ServerLevel level) {
    DeathCause.Result result = DeathCause.classify(source, owner);
    ghost.setDeathCause(result.cause());
    ghost.setKillerName(result.detail());

    // If the owner killed their own pet, the ghost takes vengeance on them.
    Player killer = playerAttacker(source);
    // Owner kills return here, so an owner is never also marked as a hunted killer; if the owner
    // is not a ServerPlayer, the killer != owner test below skips the hunt as well.
    if (result.cause() == DeathCause.OWNER && owner instanceof ServerPlayer serverPlayer) {
      ghost.setVengeful(true);
      // GhostCat.tick lowers this by one each server tick and sends the owner to Purgatory once it
      // reaches zero.
      ghost.setVengeanceTicks(Ghosts.VENGEANCE_WINDOW); // 30 seconds before the ghost takes you to Purgatory
      serverPlayer.sendSystemMessage(Component.translatable("finaltime.vengeance.begin"));
      return;
    }

    // Another player killed the pet: store them so the ghost hunts them.
    if (killer != null && killer != owner) {
      if (ghost instanceof GhostWolf wolfGhost) {
        wolfGhost.setHuntingKiller(true);
        wolfGhost.setKillerUuid(killer.getUUID().toString());
      } else if (ghost instanceof GhostCat catGhost) {
        catGhost.setHuntingKiller(true);
        catGhost.setKillerUuid(killer.getUUID().toString());
      }
      killer.sendSystemMessage(Component.translatable("finaltime.hunted.begin"));
    }
  }

  private static void spawnWolf(Wolf wolf, DamageSource source) {
    // Untamed pets and client-side deaths produce no ghost, and neither do pets whose owner is not
    // a loaded player.
    if (!wolf.isTame() || !(wolf.level() instanceof ServerLevel level)) {
      return;
    }
    Player owner = wolf.getOwner() instanceof Player p ? p : null;
    if (owner == null) {
      return;
    }
    // If creation fails, nothing is spawned and the death leaves no trace.
    GhostWolf ghost = FinalTime.GHOST_WOLF.get().create(level, EntitySpawnReason.TRIGGERED);
    if (ghost == null) {
      return;
    }
    ghost.setPos(wolf.getX(), wolf.getY(), wolf.getZ());
    ghost.setYRot(wolf.getYRot());
    ghost.setTame(true, false);
    ghost.setOwner(owner);
    ghost.setComponent(DataComponents.WOLF_COLLAR, wolf.getCollarColor());
    ghost.setCustomName(wolf.getCustomName());
    ghost.setCustomNameVisible(false);
    // Death state must be set before addFreshEntity so the ghost's first tick already sees
    // vengeance or hunt settings.
    applyDeath(ghost, wolf, owner, source, level);
    level.addFreshEntity(ghost);
  }

  private static void spawnCat(Cat cat, DamageSource source) {
    if (!cat.isTame() || !(cat.level() instanceof ServerLevel level)) {
      return;
    }
    Player owner = cat.getOwner() instanceof Player p ? p : null;
    if (owner == null) {
      return;
    }
    GhostCat ghost = FinalTime.GHOST_CAT.get().create(level, EntitySpawnReason.TRIGGERED);
    if (ghost == null) {
      return;
    }
    ghost.setPos(cat.getX(), cat.getY(), cat.getZ());
    ghost.setYRot(cat.getYRot());
    ghost.setTame(true, false);
    ghost.setOwner(owner);
    ghost.setCustomName(cat.getCustomName());
    ghost.setCustomNameVisible(false);
    applyDeath(ghost, cat, owner, source, level);
    level.addFreshEntity(ghost);
  }
}
