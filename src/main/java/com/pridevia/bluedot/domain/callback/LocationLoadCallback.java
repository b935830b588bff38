/*
 * Receives the LocationState that LocationLoader.loadLocation produces; LocationCallbackAdapter
 * implements it.
 */
package com.pridevia.bluedot.domain.callback;

public interface LocationLoadCallback {

    void onLocationLoaded(LocationState state);
}
