package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.LifecycleListener;
import com.pridevia.bluedot.domain.entity.Comment;

/**
 * onVoted means the vote succeeded and returns the held comment; onVoteFailed means it failed.
 */
class VoteAdapter implements LifecycleListener {
    final CommentVoteUseCase owner;

    final VoteListener listener;

    final Comment comment;

    VoteAdapter(CommentVoteUseCase owner, VoteListener listener, Comment comment) {
        this.owner = owner;
        this.listener = listener;
        this.comment = comment;
    }

    @Override
    public void onVoted() {
        listener.onVoted(comment);
    }

    @Override
    public void onVoteFailed() {
        listener.onVoteError();
    }
}
