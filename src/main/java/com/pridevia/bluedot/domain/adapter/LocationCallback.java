/*
 * Receives the LocationState that LocationRequester's loader produces, forwarded through
 * LocationCallbackAdapter.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.LocationState;

public interface LocationCallback {

    void onLocation(LocationState state);
}
