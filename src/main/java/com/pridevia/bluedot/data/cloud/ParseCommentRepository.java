package com.pridevia.bluedot.data.cloud;

import com.pridevia.bluedot.data.parse.mapper.CommentMapper;
import com.pridevia.bluedot.domain.callback.CommentActions;
import com.pridevia.bluedot.domain.callback.CommentDeleteListener;
import com.pridevia.bluedot.domain.callback.CommentSaveListener;
import com.pridevia.bluedot.domain.callback.Direction;
import com.pridevia.bluedot.domain.callback.LifecycleListener;
import com.pridevia.bluedot.domain.callback.PageListener;
import com.pridevia.bluedot.domain.entity.Comment;
import com.pridevia.bluedot.domain.entity.Location;
import com.parse.ParseACL;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Comments on Parse: each is readable by all and writable by its author only (ACL). A rating and
 * a reply count would have to be written by other users too, so neither is stored on the
 * comment: a rating is the sum of the comment's "Vote" rows (one per user, writable by that user
 * only; UP +1, DOWN -1, NONE 0), so changing or withdrawing a vote moves it by the difference,
 * and the reply count is the number of comments pointing to it as their parent.
 */
public class ParseCommentRepository implements CommentActions {

    /**
     * Comments on one page; a full page gets a load-more row.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * The most votes or replies counted for one page.
     */
    private static final int MAX_ROWS = 1000;

    private CommentMapper mapper;

    public ParseCommentRepository(CommentMapper mapper) {
        this.mapper = mapper;
    }

    /**
     * Replies come oldest first, the order in which new ones are appended to a thread.
     */
    @Override
    public void loadComments(Comment comment, int offset, PageListener pageListener) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Comment");
        query.whereEqualTo("parent", ParseObject.createWithoutData("Comment", comment.getKey()));
        query.orderByAscending("createdAt");
        loadPage(query, offset, pageListener);
    }

    @Override
    public void loadCommentsInBox(Location lowerLeft, Location upperRight, int offset, PageListener pageListener) {
        loadPage(topLevelIn(lowerLeft, upperRight), offset, pageListener);
    }

    /**
     * Top-level comments whose location lies in the box, newest first: the list's pages and the
     * map's circles.
     */
    static ParseQuery<ParseObject> topLevelIn(Location lowerLeft, Location upperRight) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Comment");
        query.whereWithinGeoBox("location", CommentMapper.toGeoPoint(lowerLeft), CommentMapper.toGeoPoint(upperRight));
        query.whereDoesNotExist("parent");
        query.orderByDescending("createdAt");
        return query;
    }

    @Override
    public void saveComment(final Comment comment, final CommentSaveListener saveListener) {
        final ParseObject object = mapper.map(comment);
        ParseUser user = ParseUser.getCurrentUser();
        object.put("author", user);
        ParseACL acl = new ParseACL(user);
        acl.setPublicReadAccess(true);
        object.setACL(acl);
        object.saveInBackground(e -> {
            if (e == null) {
                saveListener.onCommentSaved(mapper.map(object));
            } else {
                saveListener.onCommentFailed(comment);
            }
        });
    }

    @Override
    public void deleteComment(final Comment comment, final CommentDeleteListener deleteListener) {
        ParseObject.createWithoutData("Comment", comment.getKey()).deleteInBackground(e -> {
            if (e != null) {
                deleteListener.onDeleteFailed();
                return;
            }
            // A delete the ACL refuses also answers without an error, so look the comment up.
            ParseQuery.getQuery("Comment").getInBackground(comment.getKey(), (object, getError) -> {
                if (getError != null && getError.getCode() == ParseException.OBJECT_NOT_FOUND) {
                    deleteListener.onDeleted(comment);
                } else {
                    deleteListener.onDeleteFailed();
                }
            });
        });
    }

    @Override
    public void voteComment(Comment comment, final Direction direction, final LifecycleListener voteListener) {
        final ParseObject target = ParseObject.createWithoutData("Comment", comment.getKey());
        final ParseUser user = ParseUser.getCurrentUser();
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Vote");
        query.whereEqualTo("user", user);
        query.whereEqualTo("comment", target);
        query.findInBackground((votes, e) -> {
            if (e != null) {
                voteListener.onVoteFailed();
                return;
            }
            ParseObject vote;
            if (votes.isEmpty()) {
                vote = new ParseObject("Vote");
                vote.put("user", user);
                vote.put("comment", target);
                ParseACL acl = new ParseACL(user);
                acl.setPublicReadAccess(true);
                vote.setACL(acl);
            } else {
                vote = votes.get(0);
            }
            vote.put("direction", direction.name());
            vote.saveInBackground(saveError -> {
                if (saveError == null) {
                    voteListener.onVoted();
                } else {
                    voteListener.onVoteFailed();
                }
            });
        });
    }

    /**
     * One page from offset, with the author's name, and the count of all that match.
     */
    private void loadPage(ParseQuery<ParseObject> query, final int offset, final PageListener listener) {
        final ParseQuery<ParseObject> countQuery = new ParseQuery<>(query);
        query.include("author");
        query.setSkip(offset);
        query.setLimit(PAGE_SIZE);
        query.findInBackground((objects, e) -> {
            if (e != null) {
                listener.onPage(e.getCode());
                return;
            }
            countQuery.countInBackground((total, countError) -> {
                if (countError != null) {
                    listener.onPage(countError.getCode());
                } else {
                    reportPage(objects, offset, total, listener);
                }
            });
        });
    }

    /**
     * Adds each comment's rating and reply count, then reports the page.
     */
    private void reportPage(final List<ParseObject> objects, final int offset, final int total, final PageListener listener) {
        ParseQuery<ParseObject> votes = ParseQuery.getQuery("Vote");
        votes.whereContainedIn("comment", objects);
        votes.setLimit(MAX_ROWS);
        votes.findInBackground((voteRows, e) -> {
            if (e != null) {
                listener.onPage(e.getCode());
                return;
            }
            ParseQuery<ParseObject> replies = ParseQuery.getQuery("Comment");
            replies.whereContainedIn("parent", objects);
            replies.selectKeys(Collections.singletonList("parent"));
            replies.setLimit(MAX_ROWS);
            replies.findInBackground((replyRows, replyError) -> {
                if (replyError != null) {
                    listener.onPage(replyError.getCode());
                    return;
                }
                List<Comment> comments = new ArrayList<>();
                for (ParseObject object : objects) {
                    Comment comment = mapper.map(object);
                    int rating = 0;
                    for (ParseObject vote : voteRows) {
                        if (object.getObjectId().equals(vote.getParseObject("comment").getObjectId())) {
                            rating += Direction.parse(vote.getString("direction")).points();
                        }
                    }
                    int replyCount = 0;
                    for (ParseObject reply : replyRows) {
                        if (object.getObjectId().equals(reply.getParseObject("parent").getObjectId())) {
                            replyCount++;
                        }
                    }
                    comment.setRating(rating);
                    comment.setReplyCount(replyCount);
                    comments.add(comment);
                }
                listener.onPageLoaded(comments, offset, total);
            });
        });
    }
}
