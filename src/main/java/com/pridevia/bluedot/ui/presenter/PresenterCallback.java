/*
 * Connects LocationRequester.loadLocation back to CommentPresenter; onSettingsLoaded then opens
 * the send dialog or submits the pending comment.
 */
package com.pridevia.bluedot.ui.presenter;

import com.pridevia.bluedot.domain.adapter.LocationCallback;
import com.pridevia.bluedot.domain.callback.LocationState;

/**
 * Passes the location settings on to the presenter's package-private onSettingsLoaded.
 */
class PresenterCallback implements LocationCallback {

    final CommentPresenter presenter;

    PresenterCallback(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLocation(LocationState result) {
        presenter.onSettingsLoaded(result);
    }
}
