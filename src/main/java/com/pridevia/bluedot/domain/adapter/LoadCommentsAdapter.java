/*
 * Relays each LocationState reported by the LocationLoader, unchanged, to the CommentsListener
 * given to CommentRequestUseCase. The owner field is held but not read.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.LocationState;
import com.pridevia.bluedot.domain.callback.LocationStateListener;

class LoadCommentsAdapter implements LocationStateListener {
    final CommentRequestUseCase owner;

    final CommentsListener listener;

    LoadCommentsAdapter(CommentRequestUseCase owner, CommentsListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onLocationState(LocationState locationState) {
        listener.onCommentsLoaded(locationState);
    }
}
