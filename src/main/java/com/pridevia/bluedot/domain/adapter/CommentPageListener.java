/*
 * Receives CommentSearchUseCase results: comment pages and missing comments via
 * CommentPageAdapter, box searches and their errors via SearchPageAdapter.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.entity.Comment;

import java.util.List;

public interface CommentPageListener {
    void onPageError();

    void onCommentPage(List<Comment> comments, Comment comment, int page, int totalPageCount);

    void onSearchPage(List<Comment> comments, int page, int totalPageCount);

    void onCommentMissing(Comment comment);
}
