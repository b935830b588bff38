package com.pridevia.bluedot.domain.callback;

import com.pridevia.bluedot.domain.entity.Comment;

/**
 * onDismiss carries no data, while onComment carries the affected Comment.
 */
public interface CommentDeleteListener {

    void onDismiss();

    void onComment(Comment comment);
}
