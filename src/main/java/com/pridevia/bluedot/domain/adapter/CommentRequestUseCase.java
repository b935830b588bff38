/*
 * Hands a LocationState to the LocationLoader's saveLocationState, then relays the state it
 * reports back to the caller through LoadCommentsAdapter as onCommentsLoaded.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.LocationLoader;
import com.pridevia.bluedot.domain.callback.LocationState;

public class CommentRequestUseCase {
    private LocationLoader commentRepo;

    public CommentRequestUseCase(LocationLoader commentRepo) {
        this.commentRepo = commentRepo;
    }

    public void saveLocationState(LocationState locationState, CommentsListener listener) {
        commentRepo.saveLocationState(locationState, new LoadCommentsAdapter(this, listener));
    }
}
