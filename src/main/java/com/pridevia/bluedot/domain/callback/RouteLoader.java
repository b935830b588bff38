package com.pridevia.bluedot.domain.callback;

public interface RouteLoader {

    /**
     * Completion is signalled without any data through RouteDoneListener.onDone.
     */
    void loadRoute(Route route, boolean byCar, RouteDoneListener routeDoneListener);

    void loadPoint(RouteLoadCallback callback);
}
