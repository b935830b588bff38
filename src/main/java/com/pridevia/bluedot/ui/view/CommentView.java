/*
 * Setters one comment row exposes to its presenter. They cover the vote arrows, the point count
 * with positive, negative or neutral styling, the reply count in light or dark, indentation,
 * padding, the colour bar, text size, local or visitor labels, the user name, the delete button
 * and vote or delete error messages.
 */
package com.pridevia.bluedot.ui.view;

/**
 * One comment row, filled by CommentVotePresenter.
 */
public interface CommentView {

    void setUpvoteActive();

    void setUpvoteInactive();

    void setDownvoteActive();

    void setDownvoteInactive();

    void setPositivePoints(int points);

    void setNegativePoints(int points);

    void setNeutralPoints();

    void setCommentText(String text);

    void setUserName(String userName);

    void showLightReplies(int replies);

    void showDarkReplies(int replies);

    void hideReplies();

    void setIndentation(int level);

    void setCompactPadding();

    void setExpandedPadding();

    void showBlueColorBar();

    void showWhiteColorBar();

    void hideColorBar();

    void setTextSizeMedium();

    void setTextSizeLarge();

    void showLocalLabel();

    void showVisitorLabel();

    void hideUserName();

    void showVoteError();

    void showDeleteError();

    void showDeleteButton();

    void hideDeleteButton();

    void showDeletedComment();
}
