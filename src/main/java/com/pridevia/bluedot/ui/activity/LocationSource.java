/*
 * Declares a location provider that listeners register with, which can stop its updates and report
 * its last known fix.
 */
package com.pridevia.bluedot.ui.activity;

import android.location.Location;

public interface LocationSource {

    void addListener(LocationListener2 listener);

    void removeListener(LocationListener2 listener);

    void stopUpdates();

    Location getLastLocation();
}
