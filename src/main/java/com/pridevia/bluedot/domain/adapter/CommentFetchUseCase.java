/*
 * Deletes a comment through the CommentActions repository, wrapping the caller's listener in a
 * FetchCommentAdapter that relays each outcome to it unchanged.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.entity.Comment;

public class CommentFetchUseCase {
    private com.pridevia.bluedot.domain.callback.CommentActions commentRepo;

    public CommentFetchUseCase(com.pridevia.bluedot.domain.callback.CommentActions commentRepo) {
        this.commentRepo = commentRepo;
    }

    /**
     * Calls the repository's deleteComment; onDeleted means deleted, and onDeleteFailed means
     * failed.
     */
    public void deleteComment(Comment comment, FetchCommentListener listener) {
        commentRepo.deleteComment(comment, new FetchCommentAdapter(this, listener));
    }
}
