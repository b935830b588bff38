// Stand-in for Google Play services (play-services-base), which no registry here serves.
// Used by the location stand-in; only the members this app uses.
package com.google.android.gms.common.api;

/**
 * Receives a PendingResult's outcome on the main thread.
 */
public interface ResultCallback<R extends Result> {

    void onResult(R result);
}
