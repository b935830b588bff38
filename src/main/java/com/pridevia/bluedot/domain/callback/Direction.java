package com.pridevia.bluedot.domain.callback;

public enum Direction {
    UP,
    DOWN,
    NONE;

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
