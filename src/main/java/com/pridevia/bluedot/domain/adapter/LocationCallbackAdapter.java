/*
 * Bridges the callback-package LocationLoadCallback to the adapter-package LocationCallback:
 * LocationRequester builds one per request, and onLocationLoaded hands the state to the wrapped
 * callback unchanged, with no copy or check.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.LocationLoadCallback;
import com.pridevia.bluedot.domain.callback.LocationState;

class LocationCallbackAdapter implements LocationLoadCallback {

    final LocationRequester owner;
    final LocationCallback callback;

    LocationCallbackAdapter(LocationRequester owner, LocationCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onLocationLoaded(LocationState state) {
        callback.onLocation(state);
    }
}
