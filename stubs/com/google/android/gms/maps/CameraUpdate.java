// Stand-in for Google Play services maps (play-services-maps), which no registry here serves.
// No map renderer here; only the members this app uses.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * A camera move: a new zoom level, or a box to fit into the nominal view of Projection.
 */
public final class CameraUpdate {
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(float zoom, LatLngBounds bounds, int padding) {
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this move, from the camera before it. */
    CameraPosition apply(CameraPosition camera) {
        if (bounds == null) {
            return CameraPosition.fromLatLngZoom(camera.target, clamp(zoom));
        }
        double west = bounds.southwest.longitude;
        double east = bounds.northeast.longitude;
        double north = Projection.toY(bounds.northeast.latitude);
        double south = Projection.toY(bounds.southwest.latitude);
        LatLng target = new LatLng(Projection.toLatitude((north + south) / 2), (west + east) / 2);
        // The larger side of the box, as a part of the world width, must fit the view.
        double size = Math.max((east - west) / 360, south - north);
        double worldSize = Math.max(1, Projection.VIEW - 2 * padding) / size;
        double fit = Math.log(worldSize / Projection.TILE) / Math.log(2);
        // Rounded down to a float, so that the box still fits.
        float level = (float) fit;
        if (level >= fit) {
            level = Math.nextDown(level);
        }
        return CameraPosition.fromLatLngZoom(target, clamp(level));
    }

    private static float clamp(float level) {
        return Math.max(0f, Math.min(Projection.MAX_ZOOM, level));
    }
}
