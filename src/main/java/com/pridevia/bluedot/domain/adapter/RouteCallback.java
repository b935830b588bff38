/*
 * Receives the two route events that RouteCallbackAdapter forwards from a RouteLoadCallback.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.Route;

public interface RouteCallback {

    void onPointStart();

    void onPointLoaded(Route route);
}
