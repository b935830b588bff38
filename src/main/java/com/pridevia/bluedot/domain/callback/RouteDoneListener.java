package com.pridevia.bluedot.domain.callback;

public interface RouteDoneListener {

    /**
     * Completion signal for RouteLoader.saveBounds, carrying no result data.
     */
    void onDone();
}
