package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.entity.Comment;

/**
 * Outcome of CommentFetchUseCase.fetchComment, delivered by FetchCommentAdapter.
 */
public interface FetchCommentListener {
    void onFetchFailed();

    void onFetched(Comment comment);
}
