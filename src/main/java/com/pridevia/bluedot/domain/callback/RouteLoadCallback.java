/*
 * Receives route loading events: a start signal and the loaded Route.
 */
package com.pridevia.bluedot.domain.callback;

public interface RouteLoadCallback {

    void onPointStart();

    void onPointLoaded(Route route);
}
