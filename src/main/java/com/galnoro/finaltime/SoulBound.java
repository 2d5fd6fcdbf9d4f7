package com.galnoro.finaltime;

/**
 * View of a soul's state: the release countdown, the revive countdown, the
 * vengeance clock and how it died.
 */
public interface SoulBound {
    /** Ticks since this soul's release began, or negative if it is not releasing. */
    int getReleaseTicks();

    void setReleaseTicks(int ticks);

    /** Ticks since this soul's revival began, or negative if it is not being revived. */
    int getReviveTicks();

    void setReviveTicks(int ticks);

    /** Whether this soul is currently being revived. */
    default boolean isReviving() {
        // Any negative value means not counting. Zero still counts as reviving.
        return getReviveTicks() >= 0;
    }

    /** Whether the soul is releasing or reviving. */
    default boolean isBusy() {
        // True while either counter is zero or above, so a soul can be busy with both at once.
        return getReleaseTicks() >= 0 || getReviveTicks() >= 0;
    }

    /** Whether this soul is vengeful. */
    boolean isVengeful();

    void setVengeful(boolean vengeful);

    /** Ticks remaining in the vengeance window. */
    int getVengeanceTicks();

    void setVengeanceTicks(int ticks);

    /** How this soul died. */
    DeathCause getDeathCause();

    void setDeathCause(DeathCause cause);

    /** The killer's name; empty when there is none. */
    String getKillerName();

    void setKillerName(String killerName);

    /** Whether this soul is hunting its killer. */
    boolean isHuntingKiller();
}
