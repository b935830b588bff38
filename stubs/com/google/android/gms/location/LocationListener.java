// Stand-in for Google Play services (play-services-location), which no registry here serves.
// Backed by the framework LocationManager; only the members this app uses.
package com.google.android.gms.location;

import android.location.Location;

/**
 * Receives the fixes asked for with FusedLocationProviderApi.requestLocationUpdates.
 */
public interface LocationListener {

    void onLocationChanged(Location location);
}
