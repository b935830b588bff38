// Stand-in for Google Play services (play-services-base), which no registry here serves.
// Used by the location stand-in; only the members this app uses.
package com.google.android.gms.common.api;

/**
 * Status codes shared by all Play services APIs.
 */
public class CommonStatusCodes {
    public static final int SUCCESS = 0;
    public static final int RESOLUTION_REQUIRED = 6;
}
