package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.entity.Comment;

/**
 * Outcome of CommentSaveUseCase.loadComment, each callback carrying the comment concerned.
 */
public interface CommentListener {
    void onCommentLoaded(Comment comment);

    void onCommentFailed(Comment comment);
}
