/*
 * Declares the comment operations, each answering through its own listener: paged loading from an
 * offset for a comment or for a map box, plus saving, deleting and voting with a Direction.
 */
package com.pridevia.bluedot.domain.callback;

import com.pridevia.bluedot.domain.entity.Comment;
import com.pridevia.bluedot.domain.entity.Location;

public interface CommentActions {

    void loadComments(Comment comment, int offset, PageListener pageListener);

    void saveComment(Comment comment, CommentSaveListener saveListener);

    void deleteComment(Comment comment, CommentDeleteListener deleteListener);

    void voteComment(Comment comment, Direction direction, LifecycleListener voteListener);

    /**
     * The box is given by two corners, lower-left and upper-right, each a Location.
     */
    void loadCommentsInBox(Location lowerLeft, Location upperRight, int offset, PageListener pageListener);
}
