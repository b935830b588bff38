// Stand-in for Google Play services (play-services-base), which no registry here serves.
// Used by the location stand-in; only the members this app uses.
package com.google.android.gms.common.api;

/**
 * A result that is handed to its callback once it is ready.
 */
public abstract class PendingResult<R extends Result> {

    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
