// Stand-in for Google Play services maps (play-services-maps), which no registry here serves.
// No map renderer here; only the members this app uses.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Makes the camera moves that GoogleMap.moveCamera and animateCamera take.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Zooms to the given level, keeping the target. */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(zoom, null, 0);
    }

    /** Centres the box and zooms as far in as the box, padded by padding pixels, still fits. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(0, bounds, padding);
    }
}
