package com.pridevia.bluedot.domain.callback;

public interface LocationStateListener {

    /**
     * Receives the LocationState reported by LocationLoader.loadLocationWithState.
     */
    void onLocationState(LocationState state);
}
