/*
 * Loads the LocationState through a callback, and saves one with its result reported to a
 * LocationStateListener.
 */
package com.pridevia.bluedot.domain.callback;

public interface LocationLoader {

    void loadLocation(LocationLoadCallback callback);

    void saveLocationState(LocationState state, LocationStateListener listener);
}
