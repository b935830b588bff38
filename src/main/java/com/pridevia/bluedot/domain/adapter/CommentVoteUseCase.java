/*
 * Sends a vote in the given direction on a comment to CommentActions. VoteAdapter holds the
 * comment, so a success comes back as onVoted with that same comment.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.Direction;
import com.pridevia.bluedot.domain.entity.Comment;

public class CommentVoteUseCase {
    private com.pridevia.bluedot.domain.callback.CommentActions voteRepo;

    public CommentVoteUseCase(com.pridevia.bluedot.domain.callback.CommentActions voteRepo) {
        this.voteRepo = voteRepo;
    }

    public void voteComment(Comment comment, Direction direction, VoteListener listener) {
        voteRepo.voteComment(comment, direction, new VoteAdapter(this, listener, comment));
    }
}
