// Stand-in for Google Play services (play-services-location), which no registry here serves.
// Backed by the framework LocationManager; only the members this app uses.
package com.google.android.gms.location;

/**
 * How often location updates are wanted. The stand-in always uses the GPS provider, so the
 * priority is kept but does not choose a provider.
 */
public final class LocationRequest {
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    long interval;
    long fastestInterval;
    int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    public LocationRequest() {
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
