package com.pridevia.bluedot.ui.presenter;

import com.pridevia.bluedot.domain.entity.Comment;
import com.pridevia.bluedot.domain.entity.Location;
import com.unnamed.b.atv.model.TreeNode;

/**
 * What a comment row asks of the list that holds it.
 */
public interface CommentVoteActions {

    void openReplies(TreeNode currentItem, Comment comment);

    void loadMore(TreeNode currentItem, Comment comment);

    void onCommentSelected(Comment comment);

    boolean isNearby(Location location);

    void collapseReplies(TreeNode node);
}
