/*
 * Defines a ghost wolf that cannot be damaged or despawned. On each server tick it runs at most
 * one phase: a release fade started with paper, a revival ritual started with an enchanted golden
 * apple, a countdown against its owner, or a hunt for a recorded killer. mobInteract starts these
 * phases, and tick advances whichever counter is active in that priority order. The tick helpers
 * end a phase by discarding the entity or by handing off to GhostRevival. Two counters are
 * mirrored into synced entity data so the client can show them, and all phase state is saved and
 * restored.
 */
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
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

public class GhostWolf extends Wolf implements SoulBound {

    /**
     * Synced copy of vengeanceTicks; -1 means no countdown is showing, and tick puts it back to -1
     * once no countdown runs.
     */
    private static final EntityDataAccessor<Integer> DATA_COUNTDOWN =
            SynchedEntityData.defineId(GhostWolf.class, EntityDataSerializers.INT);
    /**
     * Synced copy of reviveTicks, which the renderer reads to fade the tint; 0 means no ritual.
     */
    private static final EntityDataAccessor<Integer> DATA_REVIVING =
            SynchedEntityData.defineId(GhostWolf.class, EntityDataSerializers.INT);

    /**
     * Phase counters use -1 for not running. releaseTicks and reviveTicks count up from 0, while
     * vengeanceTicks counts down and only acts while above 0.
     */
    private int releaseTicks = -1;
    private int reviveTicks = -1;
    private boolean vengeful;
    private int vengeanceTicks = -1;
    /**
     * Kept in save data so the burst at the end of a release fires at most once.
     */
    private boolean burstSpawned;
    private DeathCause deathCause = DeathCause.UNKNOWN;
    private String killerName = "";
    // While set, the ghost hunts the player identified by killerUuid.
    private boolean huntingKiller;
    private String killerUuid = "";

    /**
     * Invulnerability, required persistence and zero experience make the ghost immune to damage,
     * kept when far from players, and worth nothing to kill.
     */
    public GhostWolf(EntityType<? extends GhostWolf> type, Level level) {
        super(type, level);
        this.setInvulnerable(true);
        this.setPersistenceRequired();
        this.xpReward = 0;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_COUNTDOWN, -1);
        builder.define(DATA_REVIVING, 0);
    }

    public int getSyncedCountdown() {
        return this.getEntityData().get(DATA_COUNTDOWN);
    }

    private void setSyncedCountdown(int value) {
        this.getEntityData().set(DATA_COUNTDOWN, value);
    }

    public int getSyncedReviving() {
        return this.getEntityData().get(DATA_REVIVING);
    }

    private void setSyncedReviving(int value) {
        this.getEntityData().set(DATA_REVIVING, value);
    }

    @Override public int getReleaseTicks() { return this.releaseTicks; }
    @Override public void setReleaseTicks(int ticks) { this.releaseTicks = ticks; }

    @Override public int getReviveTicks() { return this.reviveTicks; }
    @Override public void setReviveTicks(int ticks) { this.reviveTicks = ticks; }

    @Override public boolean isVengeful() { return this.vengeful; }
    @Override public void setVengeful(boolean vengeful) { this.vengeful = vengeful; }

    @Override public int getVengeanceTicks() { return this.vengeanceTicks; }
    @Override public void setVengeanceTicks(int ticks) { this.vengeanceTicks = ticks; }

    @Override public DeathCause getDeathCause() { return this.deathCause; }
    /**
     * These setters turn null into UNKNOWN or an empty string, so save data and the hunt never see
     * null.
     */
    @Override public void setDeathCause(DeathCause cause) { this.deathCause = cause == null ? DeathCause.UNKNOWN : cause; }

    @Override public String getKillerName() { return this.killerName; }
    @Override public void setKillerName(String name) { this.killerName = name == null ? "" : name; }

    @Override public boolean isHuntingKiller() { return this.huntingKiller; }
    public void setHuntingKiller(boolean hunting) { this.huntingKiller = hunting; }

    public String getKillerUuid() { return this.killerUuid; }
    public void setKillerUuid(String uuid) { this.killerUuid = uuid == null ? "" : uuid; }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // SoulState handles the shared soul fields. The hunt pair goes under its own keys and is
        // read back with defaults of false and an empty string, so data without those keys loads
        // with no hunt.
        SoulState.save(output, this.releaseTicks, this.reviveTicks, this.vengeful,
                this.vengeanceTicks, this.burstSpawned, this.deathCause, this.killerName);
        output.putBoolean("finaltime:hunting_killer", this.huntingKiller);
        output.putString("finaltime:killer_uuid", this.killerUuid);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        SoulState.Loaded s = SoulState.load(input);
        this.releaseTicks = s.releaseTicks();
        this.reviveTicks = s.reviveTicks();
        this.vengeful = s.vengeful();
        this.vengeanceTicks = s.vengeanceTicks();
        this.burstSpawned = s.burstSpawned();
        this.deathCause = s.cause();
        this.killerName = s.killerName();
        this.huntingKiller = input.getBooleanOr("finaltime:hunting_killer", false);
        this.killerUuid = input.getStringOr("finaltime:killer_uuid", "");
    }

    /**
     * Refuses every damage source, on top of the invulnerable flag set in the constructor.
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

    // Silent unless someone listening has a lens.
    @Override
    public void makeSound(@Nullable SoundEvent sound) {
        // A null sound is dropped before the lens check.
        if (sound != null && Ghosts.anyListenerHasLens(this)) {
            super.makeSound(sound);
        }
    }

    /**
     * True only while a countdown is still running; at 0 the countdown is over and tickVengeance
     * has already acted.
     */
    public boolean isHuntingOwner() {
        return this.vengeful && this.vengeanceTicks > 0;
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // Paper starts the release only once, since releaseTicks below 0 means not yet releasing.
        // Freezing AI and physics keeps the ghost still while it fades, any vengeance is cleared,
        // and the item is used up unless the player is in creative mode.
        if (stack.is(Items.PAPER)) {
            if (!this.level().isClientSide() && this.releaseTicks < 0) {
                this.releaseTicks = 0;
                this.setNoAi(true);
                this.noPhysics = true;
                this.vengeful = false;
                this.vengeanceTicks = -1;
                if (!player.getAbilities().instabuild) stack.shrink(1);
            }
            // SUCCESS is returned on both sides so the click is consumed, though the state changes
            // only on the server.
            return InteractionResult.SUCCESS;
        }

        if (stack.is(Items.BOOK) || stack.is(Items.WRITABLE_BOOK)) {
            if (!this.level().isClientSide()) {
                String name = this.getCustomName() != null ? this.getCustomName().getString() : "your wolf";
                DeathBook.write(stack, this, name, player);
            }
            return InteractionResult.SUCCESS;
        }

        if (stack.is(Items.ENCHANTED_GOLDEN_APPLE)) {
            // The revival is skipped while isBusy is true, and the apple is only used up when the
            // check passes.
            if (!this.level().isClientSide() && !this.isBusy()) {
                GhostRevival.beginWolf(this);
                if (!player.getAbilities().instabuild) stack.shrink(1);
            }
            return InteractionResult.SUCCESS;
        }

        // While its countdown runs, the ghost skips the Wolf interaction handler entirely.
        if (isHuntingOwner()) {
            return InteractionResult.PASS;
        }
        return super.mobInteract(player, hand);
    }

    @Override
    public void tick() {
        super.tick();
        // All phase logic runs on the server; the client only sees the synced values.
        if (this.level().isClientSide()) {
            return;
        }

        // Each phase returns early, so a releasing ghost never advances a revival, countdown or
        // hunt in the same tick.
        if (this.releaseTicks >= 0) {
            this.releaseTicks++;
            Ghosts.spawnSoulRing(this, this.releaseTicks);

            // The fade ends on the first tick past RELEASE_DURATION, with the burst spawned before
            // the discard.
            if (this.releaseTicks > Ghosts.RELEASE_DURATION) {
                if (!this.burstSpawned) {
                    this.burstSpawned = true;
                    Ghosts.spawnSoulBurst(this);
                }
                this.discard();
            }
            return;
        }

        // The counter is pushed to synced data every tick so the client tint follows it, and the
        // ritual is handed to GhostRevival once it reaches REVIVE_DURATION.
        if (this.reviveTicks >= 0) {
            this.reviveTicks++;
            this.setSyncedReviving(this.reviveTicks);
            Ghosts.spawnReviveRitual(this, this.reviveTicks);
            if (this.reviveTicks >= Ghosts.REVIVE_DURATION) {
                GhostRevival.completeWolf(this);
            }
            return;
        }

        // The decrement comes before tickVengeance, so the tick that takes the counter from 1 to 0
        // is the one that sends the owner to purgatory.
        if (this.vengeful && this.vengeanceTicks > 0) {
            this.vengeanceTicks--;
            this.setSyncedCountdown(this.vengeanceTicks);
            tickVengeance();
            return;
        }

        // No countdown running; reset the synced value to -1.
        if (this.getSyncedCountdown() != -1) {
            this.setSyncedCountdown(-1);
        }

        if (this.huntingKiller) {
            tickKillerHunt();
        }
    }

    // Hunt the player whose UUID the ghost was bound to, re-targeting every half
    // second, and send them to purgatory on contact.
    private void tickKillerHunt() {
        if (this.killerUuid.isEmpty()) return;
        Player target;
        // An unparseable UUID ends the hunt for good, while a missing or dead player leaves it set
        // so the lookup repeats next tick.
        try {
            UUID id = UUID.fromString(this.killerUuid);
            target = this.level().getPlayerByUUID(id);
        } catch (IllegalArgumentException ex) {
            this.huntingKiller = false;
            return;
        }
        if (target == null || !target.isAlive()) return;

        if (this.tickCount % 10 == 0) {
            this.setTarget(target);
        }
        // A squared distance under 4.0 means within 2 blocks; on contact the player is taken, the
        // hunt flag is cleared and the ghost removed.
        if (this.distanceToSqr(target) < 4.0 && target instanceof ServerPlayer sp) {
            Purgatory.send(sp, true);
            sp.sendSystemMessage(Component.translatable("finaltime.hunted.taken"));
            this.huntingKiller = false;
            this.discard();
        }
    }

    private void tickVengeance() {
        // With no player owner nothing happens here, not even the discard at 0, so the counter
        // rests at 0 and the branch in tick stops running.
        Player owner = this.getOwner() instanceof Player p ? p : null;
        if (owner == null) return;

        if (owner instanceof ServerPlayer sp) {
            // Whole seconds left: 219 ticks gives 10, so the red countdown covers the last 220
            // ticks, and above that a plain message goes out once every 20 ticks.
            int secs = this.vengeanceTicks / 20;
            if (secs <= 10) {
                // Jittery red countdown in the last 10 seconds.
                if (this.vengeanceTicks % 2 == 0) {
                    // Only even ticks get here, so the trailing padding alternates between 0
                    // and 2 spaces. For example, 198 gives 2 and 196 gives 0, which makes the
                    // text shake.
                    String shake = " ".repeat(this.vengeanceTicks % 4);
                    sp.sendOverlayMessage(Component.translatable("finaltime.vengeance.countdown", secs)
                            .withStyle(ChatFormatting.RED)
                            .append(Component.literal(shake)));
                }
            } else if (this.vengeanceTicks % 20 == 0) {
                sp.sendOverlayMessage(Component.translatable("finaltime.vengeance.countdown", secs));
            }
        }

        // Re-targeting every 10 ticks keeps the owner as target, though canAttack blocks the
        // attack until the counter reaches 0.
        if (this.vengeanceTicks % 10 == 0) {
            this.setTarget(owner);
        }

        if (this.vengeanceTicks <= 0) {
            if (owner instanceof ServerPlayer sp) {
                Purgatory.send(sp);
                sp.sendSystemMessage(Component.translatable("finaltime.vengeance.taken"));
            }
            this.discard();
        }
    }

    @Override
    public boolean canAttack(LivingEntity target) {
        Player owner = this.getOwner() instanceof Player p ? p : null;
        if (owner != null && target == owner) {
            // The owner is a valid target only when vengeful with no ticks left; any other target
            // follows the normal Wolf rules.
            return this.vengeful && this.vengeanceTicks <= 0;
        }
        return super.canAttack(target);
    }

    public static AttributeSupplier.Builder attributes() {
        // Attack damage of 1000 is added on top of the wolf defaults.
        return Wolf.createAttributes().add(Attributes.ATTACK_DAMAGE, 1000.0);
    }
}
