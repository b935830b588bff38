// Stand-in for Google Play services (play-services-location), which no registry here serves.
// Backed by the framework LocationManager; only the members this app uses.
package com.google.android.gms.location;

import android.content.Intent;

/**
 * The location settings reported back by a settings resolution.
 */
public final class LocationSettingsStates {

    private LocationSettingsStates() {
    }

    /**
     * Reads the states from a resolution's result intent. The stand-in never starts a resolution,
     * so no intent carries states and the answer is null, as for an intent without them.
     */
    public static LocationSettingsStates fromIntent(Intent intent) {
        return null;
    }
}
