/*
 * Loads comment pages through CommentActions in two ways: the page for a given comment, or the
 * comments inside a lower-left and upper-right box. Each request gets a new adapter that turns the
 * repository's PageListener calls into CommentPageListener calls.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.entity.Comment;
import com.pridevia.bluedot.domain.entity.Location;

public class CommentSearchUseCase {
    private com.pridevia.bluedot.domain.callback.CommentActions commentRepo;

    public CommentSearchUseCase(com.pridevia.bluedot.domain.callback.CommentActions commentRepo) {
        this.commentRepo = commentRepo;
    }

    public void loadCommentPage(Comment comment, int page, CommentPageListener listener) {
        commentRepo.loadComments(comment, page, new CommentPageAdapter(this, listener, comment));
    }

    public void searchComments(Location lowerLeft, Location upperRight, int page, CommentPageListener listener) {
        commentRepo.loadCommentsInBox(lowerLeft, upperRight, page, new SearchPageAdapter(this, listener, page));
    }
}
