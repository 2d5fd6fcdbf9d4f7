/*
 * Follows the ghost of a pet killed by a player: it stores that player's UUID, tells them at once
 * that the hunt has begun and targets them after ten ticks. On reaching them it vanishes and sends
 * them to purgatory in adventure mode with a 100-tick doom. When the doom runs out they die, get
 * survival mode back and lose the doom and purgatory flags. The hunt waits while the killer is
 * dead or in another level.
 */
package com.galnoro.finaltime;

import static com.galnoro.finaltime.TestWorld.text;
import static com.galnoro.finaltime.TestWorld.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.GameType;

class HuntTest {
    private final TestWorld world = new TestWorld();
    private final ServerPlayer owner = world.player("Alice", 0);
    private final ServerPlayer killer = world.player("Bob", 20);

    private Mob ghostKilledBy(String kind, ServerPlayer player) {
        return world.ghostOf(world.pet(kind, owner), new DamageSource(DamageTypes.PLAYER_ATTACK, player, player));
    }

    /**
     * GhostWolf and GhostCat each have their own getKillerUuid, so this casts to whichever it
     * gets.
     */
    private static String killerUuid(Mob ghost) {
        return ghost instanceof GhostWolf wolf ? wolf.getKillerUuid() : ((GhostCat) ghost).getKillerUuid();
    }

    @ParameterizedTest
    @ValueSource(strings = {"cat", "wolf"})
    void aPetsGhostHuntsItsKillerDownAndDoomsThem(String kind) {
        Mob ghost = ghostKilledBy(kind, killer);
        assertTrue(((SoulBound) ghost).isHuntingKiller());
        assertEquals(killer.getUUID().toString(), killerUuid(ghost));
        assertEquals(List.of(text("finaltime.hunted.begin")), texts(killer.systemMessages));
        // Nine ticks bring no target; the tenth does.
        world.tick(9);
        assertNull(ghost.getTarget());
        world.tick(1);
        assertEquals(killer, ghost.getTarget());

        // Being 1.9 blocks away counts as reached.
        killer.setPos(ghost.getX() + 1.9, ghost.getY(), ghost.getZ());
        world.tick(1);
        assertTrue(ghost.isRemoved());
        assertEquals(Purgatory.KEY, killer.level().dimension());
        assertEquals(GameType.ADVENTURE, killer.gameMode());
        assertTrue(Purgatory.isDoomed(killer));
        assertEquals(100, Purgatory.getDoomTicks(killer));
        assertEquals(List.of(text("finaltime.hunted.begin"), text("finaltime.hunted.doomed"), text("finaltime.hunted.taken")),
                texts(killer.systemMessages));

        world.tick(1);
        assertEquals(99, Purgatory.getDoomTicks(killer));
        // Moved to y -80, the killer stays alive and in purgatory for 99 more ticks, so only the
        // doom count ends them.
        killer.setPos(0.5, -80, 0.5);
        world.tick(99);
        assertEquals(Purgatory.KEY, killer.level().dimension());
        assertTrue(killer.isAlive());
        assertEquals(List.of(text("finaltime.hunted.countdown", 4), text("finaltime.hunted.countdown", 3),
                text("finaltime.hunted.countdown", 2), text("finaltime.hunted.countdown", 1)), texts(killer.overlayMessages));
        // Four overlay messages count 4 down to 1, in dark red.
        assertEquals(ChatFormatting.DARK_RED, ((MutableComponent) killer.overlayMessages.get(0)).getColor());
        world.tick(1);
        assertFalse(killer.isAlive());
        assertEquals(GameType.SURVIVAL, killer.gameMode());
        assertFalse(Purgatory.isDoomed(killer));
        // With true as the default, this passes only if the flag is stored as false.
        assertFalse(killer.getPersistentData().getBooleanOr("finaltime:in_purgatory", true));
    }

    @Test
    void anAbsentOrDeadKillerIsWaitedForAndAMalformedUuidEndsTheHunt() {
        GhostWolf ghost = (GhostWolf) ghostKilledBy("wolf", killer);
        killer.setPos(ghost.getX(), ghost.getY(), ghost.getZ());
        // A killer with no health beside the ghost is not taken. After a plain Purgatory.send
        // moves them away, the ghost still hunts without dooming them.
        killer.setHealth(0);
        world.tick(10);
        Purgatory.send(killer);
        world.tick(10);
        assertTrue(ghost.isHuntingKiller() && !ghost.isRemoved() && !Purgatory.isDoomed(killer));

        // A UUID that cannot be parsed ends the hunt on the next tick.
        ghost.setKillerUuid("not a uuid");
        world.tick(1);
        assertFalse(ghost.isHuntingKiller());
    }

    @Test
    void anEscapableSendClearsTheDoom() {
        Purgatory.send(killer, true);
        // After both sends the killer is left undoomed, at 0 ticks, in survival mode.
        Purgatory.send(killer);
        assertFalse(Purgatory.isDoomed(killer));
        assertEquals(0, Purgatory.getDoomTicks(killer));
        assertEquals(GameType.SURVIVAL, killer.gameMode());
    }
}
