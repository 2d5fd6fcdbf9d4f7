/*
 * Tests the vengeance an owner's kill sets off. The ghost warns the owner, counts down 600 ticks
 * on the overlay and starts targeting the owner on the tenth tick. At zero it sends the owner to
 * the Purgatory level, which they leave by falling to y -70. Other tests call Purgatory.send and
 * escape directly with a missing level, a repeated send and a missing or bad return record.
 */
package com.galnoro.finaltime;

import static com.galnoro.finaltime.TestWorld.text;
import static com.galnoro.finaltime.TestWorld.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

class VengeanceTest {
    private final TestWorld world = new TestWorld();
    private final ServerPlayer owner = world.player("Alice", 3);

    private static List<Object> where(ServerPlayer player) {
        return List.of(player.level().dimension(), player.getX(), player.getY(), player.getZ());
    }

    private static int countdown(Mob ghost) {
        // The synced countdown has a getter on each ghost class, not on SoulBound.
        return ghost instanceof GhostWolf wolf ? wolf.getSyncedCountdown() : ((GhostCat) ghost).getSyncedCountdown();
    }

    @ParameterizedTest
    @ValueSource(strings = {"wolf", "cat"})
    void aPetsGhostTakesTheOwnerWhoKilledItToPurgatory(String kind) {
        Mob ghost = world.ghostOf(world.pet(kind, owner), new DamageSource(DamageTypes.PLAYER_ATTACK, owner, owner));
        SoulBound soul = (SoulBound) ghost;
        assertEquals(List.of(text("finaltime.vengeance.begin")), texts(owner.systemMessages));
        assertTrue(soul.isVengeful());
        // 600 ticks is 30 seconds at 20 ticks per second.
        assertEquals(600, soul.getVengeanceTicks());
        // A vengeful ghost refuses the owner's use.
        assertEquals(InteractionResult.PASS, ghost.interact(owner, InteractionHand.MAIN_HAND));

        // For the first 9 ticks the ghost has no target and cannot attack the owner; the 10th tick
        // makes the owner its target.
        world.tick(9);
        assertEquals(591, countdown(ghost));
        assertNull(ghost.getTarget());
        assertFalse(ghost.canAttack(owner));
        world.tick(1);
        assertEquals(owner, ghost.getTarget());

        world.tick(590);
        List<Component> overlay = owner.overlayMessages;
        // The 590 ticks that end the countdown leave 129 overlay messages. The first reads 29 with
        // no colour and the last is red, and a 10 with two trailing spaces comes just before a
        // plain 10.
        assertEquals(19 + 110, overlay.size());
        assertEquals(text("finaltime.vengeance.countdown", 29), overlay.get(0).getString());
        assertNull(((MutableComponent) overlay.get(0)).getColor());
        assertEquals(text("finaltime.vengeance.countdown", 10) + "  ", overlay.get(19).getString());
        assertEquals(text("finaltime.vengeance.countdown", 10), overlay.get(20).getString());
        assertEquals(ChatFormatting.RED, ((MutableComponent) overlay.get(128)).getColor());

        // At zero the owner lands at 0.5, -49, 0.5 in Purgatory, and the ghost is gone.
        assertEquals(List.of(Purgatory.KEY, 0.5, -49.0, 0.5), where(owner));
        assertEquals(text("finaltime.vengeance.taken"), texts(owner.systemMessages).get(1));
        assertTrue(ghost.isRemoved());

        // At y -69.9 the owner stays, but at -70 the next tick returns them to the spot they were
        // taken from, 3, 64, 0 in the overworld.
        owner.setPos(0.5, -69.9, 0.5);
        world.tick(1);
        assertEquals(Purgatory.KEY, owner.level().dimension());
        owner.setPos(0.5, -70, 0.5);
        world.tick(1);
        assertEquals(List.of(Level.OVERWORLD, 3.0, 64.0, 0.0), where(owner));
        assertEquals(text("finaltime.purgatory.escaped"), texts(owner.systemMessages).get(2));
    }

    @Test
    void withNoPurgatoryLevelSendLogsAnErrorAndLeavesThePlayer() {
        // A server built with an empty level list has no Purgatory, so send can only log an error.
        MinecraftServer bare = new MinecraftServer(List.of());
        ServerPlayer player = new ServerPlayer(bare, bare.overworld(), owner.getGameProfile());
        player.setPos(3, 64, 0);
        bare.overworld().addFreshEntity(player);
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err is swapped to catch the log, and the finally block restores it even if send
        // throws.
        System.setErr(new PrintStream(log, true));
        try {
            Purgatory.send(player);
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Purgatory dimension is missing"));
        assertEquals(List.of(Level.OVERWORLD, 3.0, 64.0, 0.0), where(player));
    }

    @Test
    void aSecondSendKeepsTheFirstReturnPoint() {
        Purgatory.send(owner);
        // The second send, made from inside Purgatory, keeps the first record, so escape goes to
        // 3, 64, 0 and not 9, -49, 9.
        owner.setPos(9, -49, 9);
        Purgatory.send(owner);
        Purgatory.escape(owner);
        assertEquals(List.of(Level.OVERWORLD, 3.0, 64.0, 0.0), where(owner));
    }

    @Test
    void escapeWithoutAUsableRecordGoesToTheOverworldOrigin() {
        // Teleporting straight in records no return point, so escape falls back to the overworld
        // at 0, 64, 0.
        TeleportTransition in = new TeleportTransition(world.server.getLevel(Purgatory.KEY), new Vec3(0.5, -70, 0.5),
                Vec3.ZERO, 0, 0, TeleportTransition.DO_NOTHING);
        owner.teleport(in);
        Purgatory.escape(owner);
        assertEquals(List.of(Level.OVERWORLD, 0.0, 64.0, 0.0), where(owner));

        owner.teleport(in);
        // An unreadable dimension also falls back to the overworld, but the stored x of 7 is still
        // used, and y and z come out as 64 and 0.
        owner.getPersistentData().putString("finaltime:ret_dim", "Not a dimension!");
        owner.getPersistentData().putDouble("finaltime:ret_x", 7);
        Purgatory.escape(owner);
        assertEquals(List.of(Level.OVERWORLD, 7.0, 64.0, 0.0), where(owner));
    }
}
