package com.galnoro.finaltime;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

/**
 * The ghost left behind when a tamed cat dies.
 *
 * <p>Invulnerable, and only heard by players with a lens. Paper releases it, an enchanted
 * golden apple begins its revival, and a book or book and quill records its death.
 *
 * <p>If the owner killed it, the ghost turns on its owner for a countdown and sends them to
 * Purgatory when it runs out. If another player killed it, the ghost hunts that player and
 * sends them to Purgatory once it reaches them.
 */
public class GhostCat extends Cat implements SoulBound {

  /**
   * Synced to clients so the owner's screen can show the vengeance countdown. -1 means no
   * countdown is running.
   */
  private static final EntityDataAccessor<Integer> DATA_COUNTDOWN =
      SynchedEntityData.defineId(GhostCat.class, EntityDataSerializers.INT);

  /**
   * Mirrors reviveTicks so the renderer can fade the ghost through the ritual. It stays 0 while no
   * revival is running.
   */
  private static final EntityDataAccessor<Integer> DATA_REVIVING =
      SynchedEntityData.defineId(GhostCat.class, EntityDataSerializers.INT);

  /**
   * Each tick counter below is -1 while inactive. Release and revive count up from 0, and
   * vengeance counts down.
   */
  private int releaseTicks = -1;
  private int reviveTicks = -1;
  private boolean vengeful;
  private int vengeanceTicks = -1;
  /**
   * Saved with the rest of the state, so the release burst plays only once even across a reload.
   */
  private boolean burstSpawned;
  private DeathCause deathCause = DeathCause.UNKNOWN;
  private String killerName = "";

  /** Whether this ghost hunts the player who killed it. */
  private boolean huntingKiller;

  /** UUID of the player who killed this cat, as a string. */
  private String killerUuid = "";

  public GhostCat(EntityType<? extends GhostCat> type, Level level) {
    super(type, level);
    // Also see isInvulnerableTo, which rejects every damage source.
    setInvulnerable(true);
    // A ghost is never despawned, so it stays until released, revived or its vengeance or hunt
    // ends.
    setPersistenceRequired();
    xpReward = 0;
  }

  @Override
  protected void defineSynchedData(SynchedEntityData.Builder builder) {
    super.defineSynchedData(builder);
    builder.define(DATA_COUNTDOWN, -1);
    builder.define(DATA_REVIVING, 0);
  }

  public int getSyncedCountdown() {
    return getEntityData().get(DATA_COUNTDOWN);
  }

  private void setSyncedCountdown(int ticks) {
    getEntityData().set(DATA_COUNTDOWN, ticks);
  }

  public int getSyncedReviving() {
    return getEntityData().get(DATA_REVIVING);
  }

  private void setSyncedReviving(int ticks) {
    getEntityData().set(DATA_REVIVING, ticks);
  }

  // --- SoulBound implementation ---

  @Override
  public int getReleaseTicks() {
    return releaseTicks;
  }

  @Override
  public void setReleaseTicks(int ticks) {
    this.releaseTicks = ticks;
  }

  @Override
  public int getReviveTicks() {
    return reviveTicks;
  }

  @Override
  public void setReviveTicks(int ticks) {
    this.reviveTicks = ticks;
  }

  @Override
  public boolean isVengeful() {
    return vengeful;
  }

  @Override
  public void setVengeful(boolean vengeful) {
    this.vengeful = vengeful;
  }

  @Override
  public int getVengeanceTicks() {
    return vengeanceTicks;
  }

  @Override
  public void setVengeanceTicks(int ticks) {
    this.vengeanceTicks = ticks;
  }

  @Override
  public DeathCause getDeathCause() {
    return deathCause;
  }

  @Override
  public void setDeathCause(DeathCause cause) {
    // A null cause maps to UNKNOWN, so saving never sees null.
    this.deathCause = cause == null ? DeathCause.UNKNOWN : cause;
  }

  @Override
  public String getKillerName() {
    return killerName;
  }

  @Override
  public void setKillerName(String name) {
    this.killerName = name == null ? "" : name;
  }

  @Override
  public boolean isHuntingKiller() {
    return huntingKiller;
  }

  public void setHuntingKiller(boolean hunting) {
    this.huntingKiller = hunting;
  }

  public String getKillerUuid() {
    return killerUuid;
  }

  public void setKillerUuid(String uuid) {
    this.killerUuid = uuid == null ? "" : uuid;
  }

  @Override
  protected void registerGoals() {
    // Keep the cat goals and add melee attacks plus owner-defence targeting.
    super.registerGoals();
    // The true argument keeps chasing a target after losing sight of it.
    this.goalSelector.addGoal(4, new MeleeAttackGoal(this, 1.4D, true));
    this.targetSelector.addGoal(1, new OwnerHurtByTargetGoal(this));
    this.targetSelector.addGoal(2, new OwnerHurtTargetGoal(this));
    // go after nearby hostile mobs, never the owner
    this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(
        this, LivingEntity.class, 10, true, false,
        (target, level) -> target instanceof Enemy && target != getOwner()));
  }

  @Override
  protected void addAdditionalSaveData(ValueOutput output) {
    super.addAdditionalSaveData(output);
    // The hunt fields use their own keys. Saves without them load as not hunting, with an empty
    // UUID.
    SoulState.save(output, releaseTicks, reviveTicks, vengeful, vengeanceTicks,
        burstSpawned, deathCause, killerName);
    output.putBoolean("finaltime:hunting_killer", huntingKiller);
    output.putString("finaltime:killer_uuid", killerUuid);
  }

  @Override
  protected void readAdditionalSaveData(ValueInput input) {
    super.readAdditionalSaveData(input);
    SoulState.Loaded state = SoulState.load(input);
    releaseTicks = state.releaseTicks();
    reviveTicks = state.reviveTicks();
    vengeful = state.vengeful();
    vengeanceTicks = state.vengeanceTicks();
    burstSpawned = state.burstSpawned();
    deathCause = state.cause();
    killerName = state.killerName();
    huntingKiller = input.getBooleanOr("finaltime:hunting_killer", false);
    killerUuid = input.getStringOr("finaltime:killer_uuid", "");
  }

  /**
   * Returning true for every source covers damage that ignores the invulnerable flag alone.
   */
  public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
    return true;
  }

  public boolean removeWhenFarAway(double distanceToClosestPlayer) {
    return false;
  }

  public boolean canBeLeashed() {
    return false;
  }

  @Override
  public void makeSound(@Nullable SoundEvent sound) {
    // Silent unless some nearby listener has a lens. A null sound is dropped.
    if (sound != null && Ghosts.anyListenerHasLens(this)) {
      super.makeSound(sound);
    }
  }

  /** Whether this ghost is currently hunting its owner for vengeance. */
  public boolean isHuntingOwner() {
    return vengeful && vengeanceTicks > 0;
  }

  @Override
  public InteractionResult mobInteract(Player player, InteractionHand hand) {
    ItemStack stack = player.getItemInHand(hand);
    if (stack.is(Items.PAPER)) {
      // releaseTicks >= 0 means the cat is already departing
      if (!level().isClientSide() && releaseTicks < 0) {
        releaseTicks = 0;
        // Frozen in place for the departure animation that tick() drives.
        setNoAi(true);
        noPhysics = true;
        // cancel vengeance
        vengeful = false;
        vengeanceTicks = -1;
        // Creative players keep the item.
        if (!player.getAbilities().instabuild) {
          stack.shrink(1);
        }
      }
      return InteractionResult.SUCCESS;
    }
    // a book or book and quill records how this ghost died
    if (stack.is(Items.BOOK) || stack.is(Items.WRITABLE_BOOK)) {
      if (!level().isClientSide()) {
        String name = getCustomName() != null ? getCustomName().getString() : "your cat";
        DeathBook.write(stack, this, name, player);
      }
      return InteractionResult.SUCCESS;
    }
    if (stack.is(Items.ENCHANTED_GOLDEN_APPLE)) {
      // No revival, and no apple used, while the ghost is releasing or already reviving.
      if (!level().isClientSide() && !isBusy()) {
        GhostRevival.beginCat(this);
        if (!player.getAbilities().instabuild) {
          stack.shrink(1);
        }
      }
      return InteractionResult.SUCCESS;
    }
    // during vengeance the ghost ignores other interaction
    if (isHuntingOwner()) return InteractionResult.PASS;
    return super.mobInteract(player, hand);
  }

  @Override
  public void tick() {
    super.tick();
    // All timers run on the server. Clients see only the two synced values.
    if (level().isClientSide()) return;

    // The order matters, because each branch returns. A departing ghost never revives, and a
    // reviving ghost never counts down or hunts.
    if (releaseTicks >= 0) {
      releaseTicks++;
      Ghosts.spawnSoulRing(this, releaseTicks);
      // The counter runs from 1 upward and is discarded at 81, about 4 seconds at 20 ticks per
      // second.
      if (releaseTicks > Ghosts.RELEASE_DURATION) {
        if (!burstSpawned) {
          burstSpawned = true;
          Ghosts.spawnSoulBurst(this);
        }
        discard();
      }
      return;
    }

    if (reviveTicks >= 0) {
      reviveTicks++;
      // The renderer reads this value as the ritual's progress.
      setSyncedReviving(reviveTicks);
      Ghosts.spawnReviveRitual(this, reviveTicks);
      // If completeCat returns without a result (no owner or no level), the counter keeps rising
      // and completion is retried every tick.
      if (reviveTicks >= Ghosts.REVIVE_DURATION) {
        GhostRevival.completeCat(this);
      }
      return;
    }

    // vengeance: this cat has turned on the owner who killed it
    if (vengeful && vengeanceTicks > 0) {
      // The tick is decremented first, so on the last tick tickVengeance sees 0 and takes the
      // owner. 600 runs out after 600 ticks.
      vengeanceTicks--;
      setSyncedCountdown(vengeanceTicks);
      tickVengeance();
      return;
    }
    // Clears the on-screen countdown once vengeance ends or is cancelled. It only writes when the
    // value differs.
    if (getSyncedCountdown() != -1) {
      setSyncedCountdown(-1);
    }

    // hunt the player who killed this cat. when they get close, they go to Purgatory.
    if (huntingKiller) {
      tickKillerHunt();
    }
  }

  private void tickKillerHunt() {
    if (killerUuid.isEmpty()) return;
    Player target;
    try {
      UUID id = UUID.fromString(killerUuid);
      target = level().getPlayerByUUID(id);
    } catch (IllegalArgumentException e) {
      huntingKiller = false;
      return;
    }
    // An absent or dead killer keeps the hunt pending until they are found again.
    if (target == null || !target.isAlive()) {
      return;
    }
    if (tickCount % 10 == 0) {
      setTarget(target);
    }
    // A squared distance of 4.0 means within 2 blocks.
    if (distanceToSqr(target) < 4.0D) {
      if (target instanceof ServerPlayer serverPlayer) {
        Purgatory.send(serverPlayer, true);
        serverPlayer.sendSystemMessage(Component.translatable("finaltime.hunted.taken"));
        huntingKiller = false;
        discard();
      }
    }
  }

  private void tickVengeance() {
    // The countdown still decreases in tick() while the owner is not loaded. Then nothing is shown
    // and no one is taken.
    Player owner = getOwner() instanceof Player p ? p : null;
    if (owner == null) {
      return;
    }
    // countdown progress on the player's screen
    if (owner instanceof ServerPlayer serverPlayer) {
      // Integer division, so 219 ticks gives 10 and the red phase covers the last 220 ticks.
      int seconds = vengeanceTicks / 20;
      if (seconds <= 10) {
        // On even ticks, vengeanceTicks % 4 is 0 or 2, so the padding alternates between 0 and 2
        // spaces and makes the text shake.
        if (vengeanceTicks % 2 == 0) {
          String jitter = " ".repeat(vengeanceTicks % 4);
          serverPlayer.sendOverlayMessage(
              Component.translatable("finaltime.vengeance.countdown", seconds)
                  .withStyle(ChatFormatting.RED)
                  .append(Component.literal(jitter)));
        }
      } else if (vengeanceTicks % 20 == 0) {
        serverPlayer.sendOverlayMessage(
            Component.translatable("finaltime.vengeance.countdown", seconds));
      }
    }
    // actively pursue the owner
    if (vengeanceTicks % 10 == 0) {
      setTarget(owner);
    }
    // countdown ran out: take them
    if (vengeanceTicks <= 0) {
      takeVengeance(owner);
    }
  }

  private void takeVengeance(Player owner) {
    if (owner instanceof ServerPlayer serverPlayer) {
      Purgatory.send(serverPlayer);
      serverPlayer.sendSystemMessage(Component.translatable("finaltime.vengeance.taken"));
    }
    discard();
  }

  // the owner may only be attacked once the vengeance countdown has run out
  @Override
  public boolean canAttack(LivingEntity target) {
    Player owner = getOwner() instanceof Player p ? p : null;
    if (owner != null && target == owner) {
      // The owner becomes a valid target only when the countdown has reached 0 on a vengeful
      // ghost.
      return vengeful && vengeanceTicks <= 0;
    }
    return super.canAttack(target);
  }

  public static AttributeSupplier.Builder attributes() {
    return Cat.createAttributes()
        .add(Attributes.ATTACK_DAMAGE, 1000.0D);
  }
}
