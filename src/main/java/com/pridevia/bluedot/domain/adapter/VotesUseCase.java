/*
 * Records a comment's vote direction through the CommentRequestListener's saveVote.
 * CommentVotePrefs implements it as a preferences write that finishes before returning, and
 * nothing is reported back.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.CommentRequestListener;
import com.pridevia.bluedot.domain.callback.Direction;
import com.pridevia.bluedot.domain.entity.Comment;

public class VotesUseCase {
    private CommentRequestListener voteStore;

    public VotesUseCase(CommentRequestListener voteStore) {
        this.voteStore = voteStore;
    }

    public void saveVote(Comment comment, Direction direction) {
        voteStore.saveVote(comment, direction);
    }
}
