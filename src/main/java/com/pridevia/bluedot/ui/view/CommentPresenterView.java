/*
 * Operations the comment-writing screen offers its presenter: confirming and showing a comment,
 * moving to the reply or main screen with a location and a full-map flag, location status and GPS
 * prompts, and a progress indicator.
 */
package com.pridevia.bluedot.ui.view;

import com.pridevia.bluedot.domain.entity.Comment;
import com.pridevia.bluedot.domain.entity.Location;

/**
 * Screen that writes a comment or reply, driven by CommentPresenter.
 */
public interface CommentPresenterView {

    void showSendDialog(Comment comment);

    void showComment(Comment comment);

    void openReplyScreen(Comment comment, Location location, boolean showFullMap);

    void returnToMain(Location location, boolean showFullMap);

    void showEnableGpsDialog();

    void showSearchingLocation();

    void showLocationOn();

    void showLocationOff();

    void showProgress();

    void hideProgress();
}
