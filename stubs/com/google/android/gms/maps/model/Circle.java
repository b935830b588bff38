// Stand-in for Google Play services maps (play-services-maps), which no registry here serves.
// No map renderer here; only the members this app uses.
package com.google.android.gms.maps.model;

import java.util.Collection;

/**
 * A circle shown on a map until remove() is called.
 */
public final class Circle {
    private final Collection<Circle> shownOn;

    /** Made by GoogleMap.addCircle, which keeps its circles in shownOn. */
    public Circle(Collection<Circle> shownOn) {
        this.shownOn = shownOn;
    }

    public void remove() {
        shownOn.remove(this);
    }
}
