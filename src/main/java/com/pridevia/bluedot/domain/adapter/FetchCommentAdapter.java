package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.CommentDeleteListener;
import com.pridevia.bluedot.domain.entity.Comment;

/**
 * onComment reports the comment as deleted; onDismiss reports failure with no comment attached.
 * owner is not read here.
 */
class FetchCommentAdapter implements CommentDeleteListener {
    final CommentFetchUseCase owner;

    final FetchCommentListener listener;

    FetchCommentAdapter(CommentFetchUseCase owner, FetchCommentListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onDismiss() {
        listener.onDeleteFailed();
    }

    @Override
    public void onComment(Comment comment) {
        listener.onDeleted(comment);
    }
}
