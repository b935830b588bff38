/*
 * Forwards an area search for the box between lowerLeft and upperRight to the repository's
 * loadCircles, wrapping the caller's listener in a ResultAdapter.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.RouteListener;
import com.pridevia.bluedot.domain.entity.Location;

public class AreaSearchUseCase {
    private RouteListener areaRepo;

    public AreaSearchUseCase(RouteListener areaRepo) {
        this.areaRepo = areaRepo;
    }

    public void searchArea(Location lowerLeft, Location upperRight, ResultListener listener) {
        areaRepo.loadCircles(lowerLeft, upperRight, new ResultAdapter(this, listener));
    }
}
