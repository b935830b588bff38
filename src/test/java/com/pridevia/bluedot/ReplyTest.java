/*
 * Robolectric tests of ReplyActivity: opening it from a comment row, posting a reply after a
 * location fix, and finding the reply and its count back in the thread on MainActivity; also the
 * location toggle, an empty send and back. CommentRowTest's static helpers create a parent comment
 * in a new area and open the main screen on it. Robolectric records started intents instead of
 * starting activities, so each screen change is made by building the next activity from the intent
 * the previous one started.
 */
package com.pridevia.bluedot;

import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pridevia.bluedot.domain.entity.Comment;
import com.pridevia.bluedot.domain.entity.Location;
import com.pridevia.bluedot.ui.activity.MainActivity;
import com.pridevia.bluedot.ui.activity.ReplyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reply screen (job 15), started from a row's reply button.
 */
public class ReplyTest extends AppTest {

    /**
     * A reply sent from a row's reply button shows in the parent's thread, with the count "1
     * Reply".
     */
    @Test
    public void replyFromRowShowsInTheThread() throws Exception {
        newUser();
        Location area = CommentRowTest.newArea();
        Comment parent = CommentRowTest.save(unique("p"), area, null);
        MainActivity main = CommentRowTest.open(parent.getLabel());
        CommentRowTest.row(main, parent.getLabel()).findViewById(R.id.ivReply).performClick();
        idle();
        // The main screen finishes itself when it hands over to the reply screen.
        assertTrue(main.isFinishing());
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(texts(reply).contains(parent.getLabel()));

        // Location is turned on with a fix in the parent's area before the reply is sent.
        locate(reply, area);
        ((EditText) reply.findViewById(R.id.etComment)).setText("my reply");
        reply.findViewById(R.id.buttonReply).performClick();
        // Sending first shows a confirmation dialog; its positive button goes ahead.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below can
        // still take it.
        waitFor(() -> shadowOf(reply).peekNextStartedActivity() != null);
        assertTrue(reply.isFinishing());

        MainActivity back = Robolectric.buildActivity(MainActivity.class,
                shadowOf(reply).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(back).contains("my reply"));
        assertTrue(texts(back).contains("1 Reply"));
    }

    /**
     * Location off asks to turn it on; a fix turns the icon on and a second tap off; an empty reply
     * is not sent; back returns to the main screen with the thread.
     */
    @Test
    public void locationToggleEmptyReplyAndBack() throws Exception {
        newUser();
        Location area = CommentRowTest.newArea();
        Comment parent = CommentRowTest.save(unique("p"), area, null);
        // The parent is passed as the Parcelable "comment" extra, the same extra that back sends
        // to MainActivity below.
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReplyActivity.class).putExtra("comment", parent))
                .setup().get();
        Toolbar toolbar = (Toolbar) reply.findViewById(R.id.toolBar);

        gps(false);
        toolbar.getMenu().performIdentifierAction(R.id.action_location, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Compared with literal English text, so this check depends on the default-locale strings.
        assertEquals("Turn on location", dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(reply).getNextStartedActivity().getAction());

        locate(reply, area);
        // locate has already turned location on, so this second tap must turn it off and show the
        // off icon.
        toolbar.getMenu().performIdentifierAction(R.id.action_location, 0);
        idle();
        assertEquals(R.drawable.ic_communication_location_off,
                shadowOf(toolbar.getMenu().getItem(0).getIcon()).getCreatedFromResId());

        toolbar.getMenu().performIdentifierAction(R.id.action_send, 0);
        // With no text entered, the progress bar stays hidden, meaning no send was started.
        assertEquals(View.GONE, reply.findViewById(R.id.progressBar).getVisibility());

        reply.onBackPressed();
        Intent main = shadowOf(reply).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Back must return the same parent, matched by key.
        assertEquals(parent.getKey(), ((Comment) main.getParcelableExtra("comment")).getKey());
        assertTrue(reply.isFinishing());
    }

    /** Turns location on from the toolbar with a GPS fix in the area. */
    private void locate(ReplyActivity reply, Location area) {
        // GPS must be on before the tap, or the settings dialog shown in the other test appears
        // instead.
        LocationManager manager = gps(true);
        Toolbar toolbar = (Toolbar) reply.findViewById(R.id.toolBar);
        toolbar.getMenu().performIdentifierAction(R.id.action_location, 0);
        idle();
        // The fix is at the area's centre, inside the parent's area.
        fix(manager, area.getCenter().latitude, area.getCenter().longitude);
        assertEquals(R.drawable.ic_communication_location_on,
                shadowOf(toolbar.getMenu().getItem(0).getIcon()).getCreatedFromResId());
    }
}
