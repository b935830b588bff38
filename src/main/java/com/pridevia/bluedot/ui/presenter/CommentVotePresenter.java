/*
 * Drives one comment row of the reply tree. setNode and setComment must both run before bindAll,
 * since bindAll reads the comment and the node's level. setNode draws the arrows from the
 * direction given at construction. An arrow tap sends a vote through the vote use case; only when
 * onVoted comes back does the row adjust its rating, store the vote and redraw. Delete, reply,
 * replies and load-more taps go to the delete use case or to the CommentVoteActions owner.
 */
package com.pridevia.bluedot.ui.presenter;

import com.parse.ParseUser;
import com.pridevia.bluedot.domain.adapter.CommentFetchUseCase;
import com.pridevia.bluedot.domain.adapter.CommentVoteUseCase;
import com.pridevia.bluedot.domain.adapter.FetchCommentListener;
import com.pridevia.bluedot.domain.adapter.VoteListener;
import com.pridevia.bluedot.domain.adapter.VotesUseCase;
import com.pridevia.bluedot.domain.callback.Direction;
import com.pridevia.bluedot.domain.entity.Comment;
import com.pridevia.bluedot.ui.view.CommentView;
import com.unnamed.b.atv.model.TreeNode;

/**
 * One comment row: fills it by the comment and its level in the tree, and handles its buttons.
 * An editable row is the list's load-more row.
 */
public class CommentVotePresenter implements VoteListener, FetchCommentListener {

    private CommentView view;
    private CommentVoteActions actions;
    private CommentVoteUseCase voteUseCase;
    private VotesUseCase votesUseCase;
    private CommentFetchUseCase deleteUseCase;
    /**
     * The vote last confirmed for this row, starting from the one passed to the constructor.
     */
    private Direction direction;
    /**
     * The direction sent by the latest tap; it becomes direction only in onVoted.
     */
    private Direction pendingDirection;
    private boolean editable;
    private Comment comment;
    private TreeNode node;

    public CommentVotePresenter(CommentView view, CommentVoteActions actions, CommentVoteUseCase voteUseCase, VotesUseCase votesUseCase, CommentFetchUseCase deleteUseCase, Direction direction, boolean editable) {
        this.view = view;
        this.actions = actions;
        this.voteUseCase = voteUseCase;
        this.votesUseCase = votesUseCase;
        this.deleteUseCase = deleteUseCase;
        this.direction = direction;
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    /**
     * Needs no comment set, since it redraws only the arrows and the indent from the node's level.
     */
    public void setNode(TreeNode node) {
        this.node = node;
        showVote();
        view.setIndentation(node.getLevel());
    }

    /**
     * Level 1 holds the top-level comments; their replies are level 2 and deeper.
     */
    public void bindAll() {
        int level = node.getLevel();
        view.setCommentText(comment.getLabel());
        if (comment.getAuthor() != null && comment.getAuthor().length() > 0) {
            view.setUserName(comment.getAuthor());
        } else {
            view.hideUserName();
        }
        showPoints();

        // A count of zero or below hides the replies link; top-level rows get the light style and
        // replies the dark one.
        if (comment.getReplyCount() <= 0) {
            view.hideReplies();
        } else if (level <= 1) {
            view.showLightReplies(comment.getReplyCount());
        } else {
            view.showDarkReplies(comment.getReplyCount());
        }

        // Local when the author was inside the saved area; a comment sent without a location has
        // no target.
        if (comment.getTarget() != null && actions.isNearby(comment.getTarget())) {
            view.showLocalLabel();
        } else {
            view.showVisitorLabel();
        }

        ParseUser user = ParseUser.getCurrentUser();
        // Ownership is judged by matching usernames. A comment loaded without its author's data
        // has no author name, so it never shows the delete button.
        if (user != null && comment.getAuthor() != null && comment.getAuthor().equals(user.getUsername())) {
            view.showDeleteButton();
        } else {
            view.hideDeleteButton();
        }

        if (level <= 1) {
            view.setCompactPadding();
            view.setTextSizeLarge();
            view.hideColorBar();
        } else {
            view.setExpandedPadding();
            view.setTextSizeMedium();
            if (level == 2) {
                view.showBlueColorBar();
            } else {
                view.showWhiteColorBar();
            }
        }
    }

    /**
     * A second tap on the same arrow withdraws the vote.
     */
    public void upvote() {
        vote(direction == Direction.UP ? Direction.NONE : Direction.UP);
    }

    public void downvote() {
        vote(direction == Direction.DOWN ? Direction.NONE : Direction.DOWN);
    }

    private void vote(Direction newDirection) {
        // Kept until the server answers; a second tap before then overwrites it, and onVoted
        // applies whichever was sent last.
        pendingDirection = newDirection;
        voteUseCase.voteComment(comment, newDirection, this);
    }

    /**
     * The server moved the rating by the change of vote; the row does the same, then keeps the
     * vote locally.
     */
    @Override
    public void onVoted(Comment comment) {
        // Worked example: rating 5 with an UP vote, then a tap on down gives 5 + (-1) - 1 = 3, the
        // same as the server's sum of Vote rows.
        comment.setRating(comment.getRating() + pendingDirection.points() - direction.points());
        direction = pendingDirection;
        // This runs only after the server confirmed, so a failed vote leaves both the stored and
        // the shown direction unchanged.
        votesUseCase.saveVote(comment, direction);
        showVote();
        showPoints();
    }

    @Override
    public void onVoteError() {
        view.showVoteError();
    }

    /**
     * Deletes the comment.
     */
    public void deleteComment() {
        deleteUseCase.deleteComment(comment, this);
    }

    @Override
    public void onDeleted(Comment comment) {
        // The row stays in the list; only its look changes, and delete is hidden so it is not
        // offered again.
        view.showDeletedComment();
        view.hideDeleteButton();
    }

    @Override
    public void onDeleteFailed() {
        view.showDeleteError();
    }

    /**
     * Reply tapped.
     */
    public void reply() {
        actions.onCommentSelected(comment);
    }

    /**
     * Replies tapped: an open thread is folded, a closed one opened or loaded.
     */
    public void toggleReplies() {
        // An expanded node with no children yet counts as closed, so its replies get loaded.
        if (node.isExpanded() && !node.isLeaf()) {
            actions.collapseReplies(node);
        } else {
            actions.openReplies(node, comment);
        }
    }

    /**
     * Load-more row tapped.
     */
    public void loadMore() {
        actions.loadMore(node, comment);
    }

    private void showVote() {
        if (direction == Direction.UP) {
            view.setUpvoteActive();
        } else {
            view.setUpvoteInactive();
        }
        if (direction == Direction.DOWN) {
            view.setDownvoteActive();
        } else {
            view.setDownvoteInactive();
        }
    }

    /**
     * The sign picks the style: 3 is positive, -2 is negative and 0 is neutral.
     */
    private void showPoints() {
        int rating = comment.getRating();
        if (rating > 0) {
            view.setPositivePoints(rating);
        } else if (rating < 0) {
            view.setNegativePoints(rating);
        } else {
            view.setNeutralPoints();
        }
    }
}
