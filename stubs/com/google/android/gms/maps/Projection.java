// Stand-in for Google Play services maps (play-services-maps), which no registry here serves.
// No map renderer here; only the members this app uses.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Web-mercator projection of a camera onto a nominal square view of VIEW pixels. At zoom z the
 * world is TILE * 2^z pixels wide; longitudes stay within [-180, 180], and latitudes within the
 * mercator limit of about 85.05 degrees.
 */
public final class Projection {
    static final double TILE = 256;
    static final double VIEW = 1024;
    static final float MAX_ZOOM = 21;

    private final CameraPosition camera;

    Projection(CameraPosition camera) {
        this.camera = camera;
    }

    public VisibleRegion getVisibleRegion() {
        LatLng target = camera.target;
        // Half the view, as a part of the world width.
        double half = VIEW / 2 / (TILE * Math.pow(2, camera.zoom));
        double y = toY(target.latitude);
        LatLng southwest = new LatLng(toLatitude(y + half), Math.max(-180, target.longitude - half * 360));
        LatLng northeast = new LatLng(toLatitude(y - half), Math.min(180, target.longitude + half * 360));
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    /** Mercator y of a latitude, from 0 at the top of the world to 1 at the bottom. */
    static double toY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** The latitude of a mercator y, which is held to [0, 1]. */
    static double toLatitude(double y) {
        double clamped = Math.max(0, Math.min(1, y));
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - clamped) * 2 * Math.PI)) - Math.PI / 2);
    }
}
