/*
 * Vote outcome for CommentActions.voteComment, where neither callback carries any data.
 */
package com.pridevia.bluedot.domain.callback;

public interface LifecycleListener {

    void onVoted();

    void onVoteFailed();
}
