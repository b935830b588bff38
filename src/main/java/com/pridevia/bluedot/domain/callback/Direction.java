package com.pridevia.bluedot.domain.callback;

public enum Direction {
    UP,
    DOWN,
    NONE;

    /**
     * What the vote adds to a comment's rating: UP 1, DOWN -1, NONE 0.
     */
    public int points() {
        return this == UP ? 1 : this == DOWN ? -1 : 0;
    }

    /**
     * Any name that does not match exactly, including null or wrong case, yields NONE instead of
     * throwing.
     */
    public static Direction parse(String direction) {
        try {
            return valueOf(direction);
        } catch (Exception e) {
            return NONE;
        }
    }
}
