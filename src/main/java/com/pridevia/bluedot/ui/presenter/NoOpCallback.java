/*
 * Listener passed when CommentPresenter saves location settings. onCommentsLoaded ignores its
 * result, so nothing follows that save.
 */
package com.pridevia.bluedot.ui.presenter;

import com.pridevia.bluedot.domain.adapter.CommentsListener;
import com.pridevia.bluedot.domain.callback.LocationState;

class NoOpCallback implements CommentsListener{

    final CommentPresenter presenter;

    NoOpCallback(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCommentsLoaded(LocationState result) {
        // no-op
    }
}
