/*
 * Turns a LocationCallback request into a loader call: each loadLocation wraps the caller's
 * callback in a fresh LocationCallbackAdapter and passes it to the LocationLoader given at
 * construction, which answers through that adapter.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.LocationLoader;

public class LocationRequester {

    private LocationLoader loader;

    public LocationRequester(LocationLoader loader) {
        this.loader = loader;
    }

    public void loadLocation(LocationCallback callback) {
        loader.loadLocation(new LocationCallbackAdapter(this, callback));
    }
}
