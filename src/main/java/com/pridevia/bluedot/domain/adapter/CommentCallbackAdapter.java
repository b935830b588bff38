package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.CommentSaveListener;
import com.pridevia.bluedot.domain.entity.Comment;

/**
 * Passes the saved or failed comment straight through; a successful save reaches the listener as
 * onCommentSaved.
 */
class CommentCallbackAdapter implements CommentSaveListener {
    final CommentSaveUseCase owner;

    final CommentListener listener;

    CommentCallbackAdapter(CommentSaveUseCase owner, CommentListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onCommentSaved(Comment comment) {
        listener.onCommentSaved(comment);
    }

    @Override
    public void onCommentFailed(Comment comment) {
        listener.onCommentFailed(comment);
    }
}
