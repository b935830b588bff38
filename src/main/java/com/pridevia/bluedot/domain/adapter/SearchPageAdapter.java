/*
 * Adapts a box search's PageListener result for CommentSearchUseCase.searchComments, holding the
 * page number that was requested. A status from onPage, whatever its value, becomes a bare
 * onPageError. The owner field is not read.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.PageListener;
import com.pridevia.bluedot.domain.entity.Comment;

import java.util.List;

class SearchPageAdapter implements PageListener {
    final CommentSearchUseCase owner;

    final CommentPageListener listener;

    final int page;

    SearchPageAdapter(CommentSearchUseCase owner, CommentPageListener listener, int page) {
        this.owner = owner;
        this.listener = listener;
        this.page = page;
    }

    @Override
    public void onPage(int status) {
        listener.onPageError();
    }

    // Reports the requested page, not the one passed back
    @Override
    public void onPageLoaded(List<Comment> comments, int page, int total) {
        listener.onSearchPage(comments, this.page, total);
    }
}
