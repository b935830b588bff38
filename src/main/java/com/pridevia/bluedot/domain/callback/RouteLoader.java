/*
 * Saves a Route together with a by-car flag, and loads bounds through a RouteLoadCallback.
 */
package com.pridevia.bluedot.domain.callback;

public interface RouteLoader {

    void saveBounds(Route route, boolean byCar, RouteDoneListener routeDoneListener);

    void loadBounds(RouteLoadCallback callback);
}
