package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.CommentDeleteListener;
import com.pridevia.bluedot.domain.entity.Comment;

/**
 * onDeleted passes the deleted comment on; onDeleteFailed reports failure with no comment.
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
    public void onDeleteFailed() {
        listener.onDeleteFailed();
    }

    @Override
    public void onDeleted(Comment comment) {
        listener.onDeleted(comment);
    }
}
