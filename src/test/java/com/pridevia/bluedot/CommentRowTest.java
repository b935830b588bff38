/*
 * Checks the comment rows' votes, delete button and reply threads through MainActivity. It also
 * checks the server's vote and delete rules by calling the app's Parse repository directly. The
 * helpers save, load and vote turn the repository's callback calls into blocking ones. Each stores
 * its result in an AtomicReference and idles the main looper until the result arrives. newArea
 * saves a random tiny area and the welcome flag, and open starts a new MainActivity on it, so
 * calling open again reloads from the server. Each call to newUser signs in a new user, and that
 * is how a test switches between authors and voters.
 */
package com.pridevia.bluedot;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.pridevia.bluedot.data.cloud.LocationBoundsStore;
import com.pridevia.bluedot.data.cloud.ParseCommentRepository;
import com.pridevia.bluedot.data.parse.mapper.CommentMapper;
import com.pridevia.bluedot.domain.callback.CommentDeleteListener;
import com.pridevia.bluedot.domain.callback.CommentSaveListener;
import com.pridevia.bluedot.domain.callback.Direction;
import com.pridevia.bluedot.domain.callback.LifecycleListener;
import com.pridevia.bluedot.domain.callback.PageListener;
import com.pridevia.bluedot.domain.entity.Comment;
import com.pridevia.bluedot.domain.entity.Location;
import com.pridevia.bluedot.ui.activity.MainActivity;
import com.pridevia.bluedot.util.GeoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The comment rows of the main screen: votes, delete and replies (jobs 12-14), and the server
 * rules under them.
 */
public class CommentRowTest extends AppTest {

    /**
     * Shared by the helpers; every call acts as whoever is signed in at that moment.
     */
    static final ParseCommentRepository REPOSITORY = new ParseCommentRepository(new CommentMapper());

    /**
     * A second tap on an arrow takes the vote back, a switch moves the points by 2, and the vote
     * is kept across a reload.
     */
    @Test
    public void votesToggleAndLastAcrossReload() throws Exception {
        newUser();
        Comment comment = save(unique("c"), newArea(), null);
        View row = row(open(comment.getLabel()), comment.getLabel());

        // From no vote, up gives 1 and a second up takes the vote back to 0. Then down gives -1,
        // and up from there jumps by 2 to 1.
        click(row, R.id.ivUpvote, "1");
        assertVote(row, R.drawable.ic_action_thumb_up_active, R.drawable.ic_action_thumb_down);
        click(row, R.id.ivUpvote, "0");
        assertVote(row, R.drawable.ic_action_thumb_up, R.drawable.ic_action_thumb_down);
        click(row, R.id.ivDownvote, "-1");
        click(row, R.id.ivUpvote, "1");

        // Opening a new activity reloads from the server, and the rating and the active up arrow
        // must survive it.
        row = row(open(comment.getLabel()), comment.getLabel());
        assertEquals("1", ((TextView) row.findViewById(R.id.tvRating)).getText().toString());
        assertVote(row, R.drawable.ic_action_thumb_up_active, R.drawable.ic_action_thumb_down);
        click(row, R.id.ivDownvote, "-1");
        assertVote(row, R.drawable.ic_action_thumb_up, R.drawable.ic_action_thumb_down_active);
    }

    @Test
    public void deleteOwnCommentOnly() throws Exception {
        newUser();
        Location area = newArea();
        // The first user saves one comment; a second newUser signs in another user, who saves
        // their own.
        Comment other = save(unique("other"), area, null);
        newUser();
        Comment own = save(unique("own"), area, null);
        MainActivity activity = open(own.getLabel());
        // The own comment's label was waited for in open; the other comment may load separately,
        // so it is awaited too.
        waitFor(() -> texts(activity).contains(other.getLabel()));
        assertEquals(View.GONE, row(activity, other.getLabel()).findViewById(R.id.ivDelete).getVisibility());
        View row = row(activity, own.getLabel());
        View delete = row.findViewById(R.id.ivDelete);
        assertEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        TextView text = (TextView) row.findViewById(R.id.tvText);
        // A deleted row stays in place with the text "[deleted]", an empty user name and no delete
        // button.
        waitFor(() -> text.getText().toString().equals("[deleted]"));
        assertEquals("", ((TextView) row.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals(View.GONE, delete.getVisibility());

        // On a fresh load the deleted comment no longer appears at all.
        List<String> shown = texts(open(other.getLabel()));
        assertFalse(shown.contains(own.getLabel()));
    }

    /**
     * A thread of 21 replies opens with 20 and a load-more row, which brings the last one; a
     * second tap folds the thread, a third opens it again.
     */
    @Test
    public void repliesOpenInPagesWithLoadMore() throws Exception {
        newUser();
        Location area = newArea();
        Comment parent = save(unique("p"), area, null);
        // This saves 21 replies, "reply 0" to "reply 20".
        for (int i = 0; i < 21; i++) {
            save("reply " + i, area, parent);
        }
        MainActivity activity = open(parent.getLabel());
        // The parent row shows the reply count before the thread is opened.
        assertTrue(texts(activity).contains("21 Replies"));
        View replies = row(activity, parent.getLabel()).findViewById(R.id.rlReplies);

        // Replies load oldest first, 20 a page, so the first page ends at "reply 19".
        replies.performClick();
        waitFor(() -> texts(activity).contains("reply 19"));
        assertFalse(texts(activity).contains("reply 20"));
        ((View) find(activity.getWindow().getDecorView(), "Load more").getParent()).performClick();
        waitFor(() -> texts(activity).contains("reply 20"));
        assertFalse(texts(activity).contains("Load more"));
        // Exactly 21 replies show afterwards, so no reply appears twice.
        assertEquals(21, texts(activity).stream().filter(t -> t.startsWith("reply ")).count());

        replies.performClick();
        idle();
        assertFalse(texts(activity).contains("reply 0"));
        replies.performClick();
        idle();
        assertTrue(texts(activity).contains("reply 20"));
    }

    /**
     * Each user holds one vote on a comment (here a reply, loaded with its thread), the rating is
     * their sum, and only the author may delete it.
     */
    @Test
    public void otherUsersVoteButCannotDelete() throws Exception {
        newUser();
        Location area = newArea();
        Comment parent = save(unique("p"), area, null);
        Comment comment = save(unique("c"), area, parent);
        // The second up vote from the same user replaces the first one. The rating stays 1, and
        // the second user's up vote then makes it 2.
        vote(comment, Direction.UP);
        vote(comment, Direction.UP);
        newUser();
        vote(comment, Direction.UP);
        assertEquals(2, load(parent).get(0).getRating());
        // Switching the second user's vote to down gives 1 - 1 = 0, and NONE removes it, leaving
        // the first user's 1.
        vote(comment, Direction.DOWN);
        assertEquals(0, load(parent).get(0).getRating());
        vote(comment, Direction.NONE);
        assertEquals(1, load(parent).get(0).getRating());

        AtomicReference<String> result = new AtomicReference<>();
        // The second user tries to delete the first user's reply; the repository must report
        // failure.
        REPOSITORY.deleteComment(comment, new CommentDeleteListener() {
            @Override
            public void onDeleteFailed() {
                result.set("refused");
            }

            @Override
            public void onDeleted(Comment deleted) {
                result.set("deleted");
            }
        });
        waitFor(() -> result.get() != null);
        assertEquals("refused", result.get());
        // The reply is still on the server with its text.
        assertEquals(comment.getLabel(), load(parent).get(0).getLabel());
    }

    /** A random saved area on the main screen's comment page; returns its centre. */
    static Location newArea() {
        // Latitude falls between -60 and 60 and longitude between -170 and 170. The area reaches
        // 0.01 around that point, so each test reads only its own comments.
        Location place = new Location(new LatLng(Math.random() * 120 - 60, Math.random() * 340 - 170), 0);
        new LocationBoundsStore().saveBounds(GeoUtils.boundsAround(place, 0.01), true, () -> { });
        GeoChatApplication.getInstance().getSharedPreferences("prefs", 0).edit()
                .putBoolean("welcome_shown", true).commit();
        return place;
    }

    /** Saves a comment (or a reply to parent) at place through the app's repository. */
    static Comment save(String text, Location place, Comment parent) {
        // The returned comment is the one handed to onCommentSaved, not this one.
        Comment comment = new Comment("");
        comment.setLabel(text);
        comment.setLocation(place);
        comment.setParent(parent);
        AtomicReference<Comment> saved = new AtomicReference<>();
        REPOSITORY.saveComment(comment, new CommentSaveListener() {
            @Override
            public void onCommentSaved(Comment done) {
                saved.set(done);
            }

            @Override
            public void onCommentFailed(Comment failed) {
                // If the save fails, the test fails at once instead of waiting for the timeout.
                fail("not saved");
            }
        });
        waitFor(() -> saved.get() != null);
        return saved.get();
    }

    /** The first page of replies to parent, as the server counts them. */
    static List<Comment> load(Comment parent) {
        AtomicReference<List<Comment>> page = new AtomicReference<>();
        // Offset 0 asks for the first page. onPage is the failure path here, and it fails the test
        // with the status code.
        REPOSITORY.loadComments(parent, 0, new PageListener() {
            @Override
            public void onPage(int status) {
                fail("load failed: " + status);
            }

            @Override
            public void onPageLoaded(List<Comment> comments, int offset, int total) {
                page.set(comments);
            }
        });
        waitFor(() -> page.get() != null);
        return page.get();
    }

    static void vote(Comment comment, Direction direction) {
        AtomicReference<Boolean> done = new AtomicReference<>();
        REPOSITORY.voteComment(comment, direction, new LifecycleListener() {
            @Override
            public void onVoted() {
                done.set(true);
            }

            @Override
            public void onVoteFailed() {
                fail("vote failed");
            }
        });
        // Returns only after the server has accepted the vote.
        waitFor(() -> done.get() != null);
    }

    /** Starts the main screen and waits for the comment text. */
    static MainActivity open(String text) {
        // Every call builds a new activity, so tests use it to reload as well as to open.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> texts(activity).contains(text));
        return activity;
    }

    /** The row showing text. */
    static View row(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // The row is the nearest ancestor of the text that holds an up-vote button. The text must
        // be shown, or find returns null and this throws.
        while (view.findViewById(R.id.ivUpvote) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void click(View row, int button, String points) {
        row.findViewById(button).performClick();
        TextView rating = (TextView) row.findViewById(R.id.tvRating);
        // Waits for the rating to show the expected points, since the click's result comes back
        // from the server.
        waitFor(() -> rating.getText().toString().equals(points));
    }

    private static void assertVote(View row, int up, int down) {
        assertEquals(up, icon(row, R.id.ivUpvote));
        assertEquals(down, icon(row, R.id.ivDownvote));
    }

    private static int icon(View row, int id) {
        // Compares by the drawable resource id so it can be checked against R.drawable constants.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
