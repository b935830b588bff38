/*
 * Declares vote storage: loadVotes delivers a raw Map to a MapListener, and saveVote records a
 * Direction for a comment.
 */
package com.pridevia.bluedot.domain.callback;

import com.pridevia.bluedot.domain.entity.Comment;

public interface CommentRequestListener {

    void loadVotes(MapListener listener);

    void saveVote(Comment comment, Direction direction);
}
