package com.telmerel.guessword.game;

/**
 * Represents word attributes, stored in the database column Category and kept as bit flags. Each value here matches
 * a keyword to be written in that column, separated by ':'.
 */
public enum WordFlag {
    /**
     * Each mask is a distinct single bit, so flags combine with OR. Declaration order sets the
     * keyword order written to Category.
     */
    HIDDEN(0x1),
    ADULT(0x2),
    HARD(0x4),
    OLD(0x8);

    protected int mask;

    private WordFlag(int mask) {
        this.mask = mask;
    }

    public final boolean matches(int flags) {
        return (mask & flags) != 0;
    }

    public final int merge(int with) {
        return mask | with;
    }
};
