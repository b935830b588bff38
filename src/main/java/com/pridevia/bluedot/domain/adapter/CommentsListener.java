package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.LocationState;

/**
 * Receives the LocationState reported for CommentRequestUseCase.saveLocationState.
 */
public interface CommentsListener {
    void onCommentsLoaded(LocationState locationState);
}
