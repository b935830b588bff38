/*
 * Outcome of CommentVoteUseCase.voteComment, delivered by VoteAdapter.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.entity.Comment;

public interface VoteListener {
    void onVoteError();

    void onVoted(Comment comment);
}
