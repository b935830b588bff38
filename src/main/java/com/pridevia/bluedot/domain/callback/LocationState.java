/*
 * Mutable holder with public fields: enabled and visible flags and a zoom level, which default to
 * false, false and 0.
 */
package com.pridevia.bluedot.domain.callback;

public class LocationState {

    public boolean enabled;
    public boolean visible;
    public int zoom;
}
