/*
 * Forwards both RouteLoadCallback events, onPointStart and onPointLoaded, to the wrapped
 * RouteCallback in whatever order the loader raises them, passing the Route through as is.
 * RouteRequester builds one adapter per loadBounds call.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.Route;
import com.pridevia.bluedot.domain.callback.RouteLoadCallback;

class RouteCallbackAdapter implements RouteLoadCallback {

    final RouteRequester owner;
    final RouteCallback callback;

    RouteCallbackAdapter(RouteRequester owner, RouteCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onPointStart() {
        callback.onPointStart();
    }

    @Override
    public void onPointLoaded(Route route) {
        callback.onPointLoaded(route);
    }
}
