/*
 * In the paged calls, page is the position where the page starts in the list. CommentsPresenter
 * passes that same number to removeItemAt and removeReply to drop the load-more row that a new
 * page replaces. The stored votes map is handed over with each page.
 */
package com.pridevia.bluedot.ui.listener;

import com.pridevia.bluedot.domain.callback.Direction;
import com.pridevia.bluedot.domain.entity.Comment;

import java.util.List;
import java.util.Map;

/**
 * Comment list screen, driven by CommentsPresenter.
 */
public interface CommentActionListener {

    void showComments(List<Comment> comments, int page, int pageSize, Map<String, Direction> commentVotes);

    void appendReplies(List<Comment> replies, Comment forParent, int page, int pageSize, Map<String, Direction> replyVotes);

    void addComment(Comment comment);

    void removeItemAt(int position);

    void removeReply(Comment comment, int position);

    void showError();

    void hideCommentList();

    void showEmptyState();

    void showLocationFailed();

    void showLoadingLocation();

    void showProgress();

    void hideProgress();

    void showEnableGpsRetryDialog();
}
