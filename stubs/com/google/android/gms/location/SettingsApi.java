// Stand-in for Google Play services (play-services-location), which no registry here serves.
// Backed by the framework LocationManager; only the members this app uses.
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

/**
 * Checks whether the device settings allow the given location requests.
 */
public interface SettingsApi {

    PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
            LocationSettingsRequest request);
}
