package com.pridevia.bluedot.domain.callback;

import com.pridevia.bluedot.domain.entity.Location;

public interface RouteListener {

    /**
     * Results come back through ResultCallback2 as either one InvalidParamError or a List.
     */
    void onRoute(Location origin, Location destination, ResultCallback2 listener);
}
