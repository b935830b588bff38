/*
 * Adapts the page loaded for one comment to CommentPageListener, holding the comment that was
 * asked about so both outcomes can name it. The owner field is kept but not read.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.PageListener;
import com.pridevia.bluedot.domain.entity.Comment;

import java.util.List;

class CommentPageAdapter implements PageListener {
    final CommentSearchUseCase owner;

    final CommentPageListener listener;

    final Comment comment;

    CommentPageAdapter(CommentSearchUseCase owner, CommentPageListener listener, Comment comment) {
        this.owner = owner;
        this.listener = listener;
        this.comment = comment;
    }

    @Override
    public void onPage(int status) {
        // Any status, whatever its value, is reported as the comment missing; the status itself is
        // dropped.
        listener.onCommentMissing(comment);
    }

    @Override
    public void onPageLoaded(List<Comment> comments, int page, int total) {
        // Page and total pass through as the repository gave them.
        listener.onCommentPage(comments, comment, page, total);
    }
}
