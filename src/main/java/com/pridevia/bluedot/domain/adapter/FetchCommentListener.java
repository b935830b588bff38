package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.entity.Comment;

/**
 * Outcome of CommentFetchUseCase.deleteComment, delivered by FetchCommentAdapter.
 */
public interface FetchCommentListener {
    void onDeleteFailed();

    void onDeleted(Comment comment);
}
