package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.RouteLoader;

public class RouteRequester {

    private RouteLoader loader;

    public RouteRequester(RouteLoader loader) {
        this.loader = loader;
    }

    /**
     * Delegates to the loader's loadBounds, not saveBounds, so the callback gets the saved bounds.
     */
    public void loadBounds(RouteCallback callback) {
        loader.loadBounds(new RouteCallbackAdapter(this, callback));
    }
}
