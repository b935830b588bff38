/*
 * Declares the callbacks a location source sends to its listeners: new fixes, GPS off, update
 * start and failure, and declined settings.
 */
package com.pridevia.bluedot.ui.activity;

import android.location.Location;

public interface LocationListener2 {

    void onLocationChanged(Location location);

    void onGpsDisabled();

    void onUpdatesFailed();

    void onUpdatesStarted();

    void onSettingsDeclined();
}
