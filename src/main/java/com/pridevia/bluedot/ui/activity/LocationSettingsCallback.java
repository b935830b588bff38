/*
 * Forwards the outcome of a Google Play services location settings check to the activity that
 * asked for it.
 */
package com.pridevia.bluedot.ui.activity;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationSettingsResult;

/**
 * Passes the result of the location settings check to LocationActivity
 */
class LocationSettingsCallback implements ResultCallback<LocationSettingsResult> {

    final LocationActivity activity;

    LocationSettingsCallback(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final LocationSettingsResult locationSettingsResult) {
        // Only the Status of the result is handed over; the rest of the LocationSettingsResult is
        // dropped here.
        activity.checkSettings(locationSettingsResult.getStatus());
    }
}
