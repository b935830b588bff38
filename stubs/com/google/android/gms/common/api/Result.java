// Stand-in for Google Play services (play-services-base), which no registry here serves.
// Used by the location stand-in; only the members this app uses.
package com.google.android.gms.common.api;

/**
 * The outcome of a Play services call.
 */
public interface Result {

    Status getStatus();
}
