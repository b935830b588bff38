/*
 * Keeps the preference screen's fuzzy distance in step with the saved LocationState. resume loads
 * the state through the LocationRequester, and onLocation keeps it. saveDistance changes that same
 * object and hands it to the CommentRequestUseCase, whose onCommentsLoaded reply redraws the row.
 * Both paths go through show, which shows the zoom only when the state is enabled.
 */
package com.pridevia.bluedot.ui.presenter;

import com.pridevia.bluedot.domain.adapter.CommentRequestUseCase;
import com.pridevia.bluedot.domain.adapter.CommentsListener;
import com.pridevia.bluedot.domain.adapter.LocationCallback;
import com.pridevia.bluedot.domain.adapter.LocationRequester;
import com.pridevia.bluedot.domain.callback.LocationState;
import com.pridevia.bluedot.ui.view.PreferenceContract;

/**
 * Shows the remembered fuzzy distance, asks for a new one and saves it.
 */
public class LocationListPresenter implements LocationCallback, CommentsListener {

    private PreferenceContract view;
    private LocationRequester locationRequester;
    private CommentRequestUseCase commentRequestUseCase;

    /**
     * Loaded on resume, so a save keeps the other saved settings as they are.
     */
    private LocationState state;

    public LocationListPresenter(PreferenceContract view, LocationRequester locationRequester, CommentRequestUseCase commentRequestUseCase) {
        this.view = view;
        this.locationRequester = locationRequester;
        this.commentRequestUseCase = commentRequestUseCase;
    }

    public void resume() {
        locationRequester.loadLocation(this);
    }

    public void chooseDistance() {
        view.showFuzzyDialog();
    }

    public void saveDistance(int distance, boolean remember) {
        // Before the first onLocation there is no state to change, so a save made in that window
        // does nothing.
        if (state != null) {
            state.enabled = remember;
            state.zoom = distance;
            commentRequestUseCase.saveLocationState(state, this);
        }
    }

    @Override
    public void onLocation(LocationState state) {
        this.state = state;
        show(state);
    }

    @Override
    public void onCommentsLoaded(LocationState state) {
        show(state);
    }

    /**
     * For example, an enabled state with zoom 5 shows 5, while a state that is not enabled shows
     * the not-set text whatever its zoom.
     */
    private void show(LocationState state) {
        if (state.enabled) {
            view.showDistance(state.zoom);
        } else {
            view.showNotSet();
        }
    }
}
