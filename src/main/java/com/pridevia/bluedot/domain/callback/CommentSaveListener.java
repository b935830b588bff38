/*
 * Outcome of saving a comment; both the success and the failure path carry the Comment.
 */
package com.pridevia.bluedot.domain.callback;

import com.pridevia.bluedot.domain.entity.Comment;

public interface CommentSaveListener {

    void onCommentSaved(Comment comment);

    void onCommentFailed(Comment comment);
}
