/*
 * Feeds the distance slider view. start asks the LocationRequester for the saved LocationState,
 * and onLocation shows its zoom. Later slider values pass straight through showDistance to the
 * same view. Nothing is kept beyond the two collaborators.
 */
package com.pridevia.bluedot.ui.presenter;

import com.pridevia.bluedot.domain.adapter.LocationCallback;
import com.pridevia.bluedot.domain.adapter.LocationRequester;
import com.pridevia.bluedot.domain.callback.LocationState;
import com.pridevia.bluedot.ui.view.FuzzyLocationListener;

/**
 * Drives the distance slider: the saved distance first, then each value the slider reports.
 */
public class DistancePresenter implements LocationCallback {

    private FuzzyLocationListener view;
    private LocationRequester locationRequester;

    public DistancePresenter(FuzzyLocationListener view, LocationRequester locationRequester) {
        this.view = view;
        this.locationRequester = locationRequester;
    }

    public void start() {
        locationRequester.loadLocation(this);
    }

    @Override
    public void onLocation(LocationState state) {
        // The saved zoom is shown whether or not the state is enabled.
        view.showDistance(state.zoom);
    }

    public void showDistance(int distance) {
        view.showDistance(distance);
    }
}
