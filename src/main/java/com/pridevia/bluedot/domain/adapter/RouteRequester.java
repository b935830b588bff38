package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.RouteLoader;

public class RouteRequester {

    private RouteLoader loader;

    public RouteRequester(RouteLoader loader) {
        this.loader = loader;
    }

    /**
     * Delegates to the loader's loadPoint, not loadRoute, so the callback gets point events.
     */
    public void loadRoute(RouteCallback callback) {
        loader.loadPoint(new RouteCallbackAdapter(this, callback));
    }
}
