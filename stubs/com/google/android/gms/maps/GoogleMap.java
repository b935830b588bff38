// Stand-in for Google Play services maps (play-services-maps), which no registry here serves.
// No map renderer here; only the members this app uses.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A map without drawing: it keeps its camera and its circles. Each camera move is reported to the
 * camera-change listener; there is no animation, so animateCamera moves at once.
 */
public final class GoogleMap {
    private final List<Circle> circles = new ArrayList<>();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 0);
    private OnCameraChangeListener onCameraChangeListener;

    GoogleMap() {
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
        }
    }

    /** The circle stays on this map until its remove(). */
    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(circles);
        circles.add(circle);
        return circle;
    }

    public Projection getProjection() {
        return new Projection(camera);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public interface OnCameraChangeListener {

        void onCameraChange(CameraPosition position);
    }
}
