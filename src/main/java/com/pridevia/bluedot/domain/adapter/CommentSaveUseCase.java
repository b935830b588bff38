/*
 * Saves a comment through the CommentActions repository; CommentCallbackAdapter passes the saved
 * or failed comment on to the caller's CommentListener.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.CommentActions;
import com.pridevia.bluedot.domain.entity.Comment;

public class CommentSaveUseCase {
    private CommentActions commentRepo;

    public CommentSaveUseCase(CommentActions commentRepo) {
        this.commentRepo = commentRepo;
    }

    public void saveComment(Comment comment, CommentListener listener) {
        commentRepo.saveComment(comment, new CommentCallbackAdapter(this, listener));
    }
}
