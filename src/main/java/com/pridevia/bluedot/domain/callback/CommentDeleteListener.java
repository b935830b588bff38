package com.pridevia.bluedot.domain.callback;

import com.pridevia.bluedot.domain.entity.Comment;

/**
 * onDeleteFailed carries no data, while onDeleted carries the affected Comment.
 */
public interface CommentDeleteListener {

    void onDeleteFailed();

    void onDeleted(Comment comment);
}
