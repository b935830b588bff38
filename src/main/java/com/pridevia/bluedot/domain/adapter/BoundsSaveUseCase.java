/*
 * Saves map bounds through the RouteLoader with save set to true, so the route is persisted, and
 * reports completion to the caller through SaveBoundsAdapter.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.Route;
import com.pridevia.bluedot.domain.callback.RouteLoader;

public class BoundsSaveUseCase {
    private RouteLoader boundsRepo;

    public BoundsSaveUseCase(RouteLoader boundsRepo) {
        this.boundsRepo = boundsRepo;
    }

    public void saveBounds(Route route, SaveBoundsListener listener) {
        boundsRepo.saveBounds(route, true, new SaveBoundsAdapter(this, listener));
    }
}
