package com.pridevia.bluedot.domain.callback;

public interface LocationStateListener {

    /**
     * Receives the LocationState reported by LocationLoader.saveLocationState.
     */
    void onLocationState(LocationState state);
}
