package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.entity.Comment;

/**
 * Outcome of CommentSaveUseCase.saveComment, each callback carrying the comment concerned.
 */
public interface CommentListener {
    void onCommentSaved(Comment comment);

    void onCommentFailed(Comment comment);
}
