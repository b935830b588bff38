package com.pridevia.bluedot.ui.view;

import com.pridevia.bluedot.domain.entity.Comment;
import com.pridevia.bluedot.domain.entity.Location;

/**
 * Screen that writes a comment or reply, driven by CommentPresenter.
 */
public interface CommentPresenterView {

    void promptLocation(Comment comment);

    void showComment(Comment comment);

    void showCommentReady(Comment comment, Location location, boolean showFullMap);

    void showLocation(Location location, boolean showFullMap);

    void showEnableGpsDialog();

    void showSearchingReply();

    void enableReply();

    void disableReply();

    void showProgress();

    void hideProgress();
}
