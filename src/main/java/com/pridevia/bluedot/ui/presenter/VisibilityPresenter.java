/*
 * Picks the main screen's first page from the saved LocationState. start loads the state, and
 * onLocation opens the comments once its visible flag is set, otherwise the map. MapPresenter sets
 * and saves that flag the first time it receives the state, so later launches land on the
 * comments.
 */
package com.pridevia.bluedot.ui.presenter;

import com.pridevia.bluedot.domain.adapter.LocationCallback;
import com.pridevia.bluedot.domain.adapter.LocationRequester;
import com.pridevia.bluedot.domain.callback.LocationState;
import com.pridevia.bluedot.ui.view.MainContract;

/**
 * Chooses the first page: the map until its welcome was shown, the comments after.
 */
public class VisibilityPresenter implements LocationCallback {

    private MainContract view;
    private LocationRequester locationRequester;

    public VisibilityPresenter(MainContract view, LocationRequester locationRequester) {
        this.view = view;
        this.locationRequester = locationRequester;
    }

    public void start() {
        locationRequester.loadLocation(this);
    }

    @Override
    public void onLocation(LocationState state) {
        if (state.visible) {
            view.showComments();
        } else {
            view.showMap();
        }
    }
}
