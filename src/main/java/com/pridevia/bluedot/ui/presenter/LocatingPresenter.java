package com.pridevia.bluedot.ui.presenter;

import com.pridevia.bluedot.ui.activity.LocationListener2;
import com.pridevia.bluedot.ui.activity.LocationSource;

/**
 * "My location" of the comment list and the map: listens to the LocationSource until the first
 * fix, or until the GPS provider turns out to be off or the updates fail. setLoading(true) before
 * the location settings open makes resumeLoad try again.
 */
abstract class LocatingPresenter implements LocationListener2 {

    /**
     * Half the side, in degrees, of the area around the device's location.
     */
    static final double LOCAL_AREA_DEGREES = 0.1;

    private LocationSource locationSource;
    private boolean locating, loading;

    LocatingPresenter(LocationSource locationSource) {
        this.locationSource = locationSource;
    }

    /**
     * The outcome arrives through onFix, onGpsOff or onLocationFailed.
     */
    void locate() {
        locating = true;
        locationSource.addListener(this);
    }

    abstract void onFix(android.location.Location location);

    abstract void onGpsOff();

    abstract void onLocationFailed();

    /**
     * Starts "my location" again after the settings screen.
     */
    abstract void retry();

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void resumeLoad() {
        if (loading) {
            loading = false;
            retry();
        }
    }

    @Override
    public void onLocationChanged(android.location.Location location) {
        if (locating) {
            stopLocating();
            onFix(location);
        }
    }

    @Override
    public void onUpdatesStarted() {
    }

    /**
     * The GPS provider is off.
     */
    @Override
    public void onGpsDisabled() {
        if (locating) {
            stopLocating();
            onGpsOff();
        }
    }

    @Override
    public void onUpdatesFailed() {
        if (locating) {
            stopLocating();
            onLocationFailed();
        }
    }

    @Override
    public void onSettingsDeclined() {
        onUpdatesFailed();
    }

    private void stopLocating() {
        locating = false;
        locationSource.removeListener(this);
    }
}
