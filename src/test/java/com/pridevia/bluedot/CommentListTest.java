/*
 * Runs the main screen against the backend as a signed-in user. The tests cover its pager, tabs
 * and menu; paging of the comment list; posting from the reply bar with the blur dialog; the reply
 * bar's location button; and the "my location" menu item. Each test instance draws its own random
 * latitude and longitude. startIn saves a small area around that point and sets the welcome flag
 * before starting MainActivity, so the screen opens on the comment page. The first test shows that
 * without the flag it opens on the map. The tests drive location through a simulated GPS provider
 * with gps and fix. They wait on the main looper until the backend's answers appear on screen.
 */
package com.pridevia.bluedot;

import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gc.materialdesign.views.Slider;
import com.google.android.gms.maps.model.LatLng;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseSession;
import com.parse.ParseUser;
import com.pridevia.bluedot.data.cloud.LocationBoundsStore;
import com.pridevia.bluedot.ui.activity.AboutActivity;
import com.pridevia.bluedot.ui.activity.MainActivity;
import com.pridevia.bluedot.ui.activity.PreferenceActivity;
import com.pridevia.bluedot.util.GeoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 7 to 11: the main screen's pages and menu; on its comment page the list, posting from the
 * reply bar, the bar's location button and "my location".
 */
public class CommentListTest extends AppTest {

    /**
     * JUnit builds a new instance for each test, so every test gets a fresh area between latitudes
     * -60 and 60 and longitudes -170 and 170.
     */
    private final double lat = new Random().nextDouble() * 120 - 60;
    private final double lng = new Random().nextDouble() * 340 - 170;

    /** The area around (lat, lng) is saved and the map's welcome was shown: the app opens on comments. */
    static ActivityController<MainActivity> startIn(double lat, double lng) {
        // The saved area reaches 0.1 around the point, and the completion callback does nothing.
        new LocationBoundsStore().saveBounds(GeoUtils.boundsAround(
                new com.pridevia.bluedot.domain.entity.Location(new LatLng(lat, lng), 0), 0.1), true, () -> { });
        // Without this flag MainActivity opens on the map page, as the first test shows.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0).edit()
                .putBoolean("welcome_shown", true).apply();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Clicks the row or tab that shows text. */
    static void click(View root, String text) {
        // find returns the TextView itself. The loop climbs to the first ancestor with a click
        // listener, such as a tab or list row. If no view shows the text, view is null and this
        // throws.
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling runs the work that the click posted to the main looper.
        idle();
    }

    private static void send(MainActivity main, String text) {
        // The text goes into the reply field, then the send icon in the same bar is tapped.
        View bar = main.findViewById(R.id.vReply);
        ((EditText) bar.findViewById(R.id.etReply)).setText(text);
        bar.findViewById(R.id.ivReply).performClick();
        idle();
    }

    /** Waits until the reply bar is cleared and the list shows the sent text. */
    private static void waitShown(MainActivity main, String text) {
        EditText field = (EditText) main.findViewById(R.id.vReply).findViewById(R.id.etReply);
        // An empty field shows that the post finished, and the text in the list shows that the new
        // comment was added.
        waitFor(() -> field.length() == 0 && texts(main).contains(text));
    }

    private static ImageView locationButton(MainActivity main) {
        return (ImageView) main.findViewById(R.id.vReply).findViewById(R.id.ivLocation);
    }

    private static int icon(ImageView button) {
        // Compares icons by the drawable resource they were created from, so a test can check
        // against R.drawable ids.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private static MaterialDialog dialog() {
        // This is null when no dialog has been shown yet, which the posting test relies on.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(MaterialDialog dialog) {
        return dialog.getTitleView().getText().toString();
    }

    @Test
    public void mainScreenOpensOnTheMapUntilWelcomedAndMovesPagesByTabSwipeAndBack() throws Exception {
        newUser();
        // No startIn here, so the welcome flag is unset and the screen must open on page 1, the
        // map.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        View tabs = main.findViewById(R.id.materialTabHost);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(find(tabs, "MAP").isSelected());

        // The COMMENTS tab moves the pager to page 0.
        click(tabs, "COMMENTS");
        assertEquals(0, pager.getCurrentItem());
        // Setting the pager's page stands for a swipe; the tabs must follow it.
        pager.setCurrentItem(1);
        idle();
        assertTrue(find(tabs, "MAP").isSelected());
        assertFalse(find(tabs, "COMMENTS").isSelected());
        // Back on the map page returns to the comment page instead of finishing.
        main.onBackPressed();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(find(tabs, "COMMENTS").isSelected());
        assertFalse(main.isFinishing());

        // Once the map has been shown, a new MainActivity opens on the comment page.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(0, ((ViewPager) again.findViewById(R.id.pager)).getCurrentItem());
        // Settings and About each start their activity and finish the main screen.
        shadowOf(again).clickMenuItem(R.id.action_settings);
        assertEquals(PreferenceActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
        MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(third).clickMenuItem(R.id.action_about);
        assertEquals(AboutActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
        assertTrue(third.isFinishing());
    }

    private static List<String> shown(MainActivity main) {
        // Keeps only the comment texts and the load-more row, so other screen texts don't disturb
        // the order check.
        return texts(main).stream().filter(t -> t.matches("c\\d+|far|fresh|Load more")).collect(Collectors.toList());
    }

    @Test
    public void listShowsTheAreaNewestFirstTwentyAPageThenRefreshesOrShowsTheError() throws Exception {
        ParseUser user = newUser();
        // The 21 comments c0 to c20 lie up to 0.02 degrees north of the centre, inside the saved
        // area. c20 is saved last and so is the newest.
        for (int i = 0; i <= 20; i++) {
            comment(user, "c" + i, lat + 0.001 * i, lng);
        }
        // One degree away lies outside the 0.1 area, so "far" must never show.
        comment(user, "far", lat + 1, lng);
        MainActivity main = startIn(lat, lng).get();
        waitFor(() -> texts(main).contains("c20"));
        List<String> expected = new ArrayList<>();
        // The first page holds the 20 newest, c20 down to c1, followed by the load-more row.
        for (int i = 20; i > 0; i--) {
            expected.add("c" + i);
        }
        expected.add(main.getString(R.string.load_more));
        assertEquals(expected, shown(main));

        click(main.findViewById(R.id.commentContainer), main.getString(R.string.load_more));
        waitFor(() -> texts(main).contains("c0"));
        // c0 takes index 20, where the load-more row was. No row follows it, because all 21
        // comments are now loaded.
        expected.set(20, "c0");
        assertEquals(expected, shown(main));

        comment(user, "fresh", lat, lng);
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        waitFor(() -> texts(main).contains("fresh"));
        // A refresh reloads the list, and the comment saved after the first load comes first.
        assertEquals("fresh", shown(main).get(0));

        // The session ends on the server: the next load fails.
        for (ParseObject session : ParseQuery.getQuery(ParseSession.class).find()) {
            session.delete();
        }
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        TextView error = (TextView) main.findViewById(R.id.tvError);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.error_generic), error.getText().toString());
    }

    @Test
    public void postAsksForTheBlurWithALocationUntilRememberedAndShowsTheComment() throws Exception {
        ParseUser user = newUser();
        LocationManager manager = gps(true);
        MainActivity main = startIn(lat, lng).get();
        TextView empty = (TextView) main.findViewById(R.id.tvError);
        // The empty list shows its no-comments text in the same view that later shows errors.
        waitFor(() -> main.getString(R.string.no_comments).equals(empty.getText().toString()));

        // Without a location fix, a post goes straight out with no blur dialog. Afterwards both
        // the empty text and the progress bar are hidden.
        send(main, "nowhere");
        waitShown(main, "nowhere");
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.GONE, ((View) empty.getParent()).findViewById(R.id.progressBar).getVisibility());
        assertNull(dialog());

        // The tap starts a location search, and the simulated fix completes it.
        locationButton(main).performClick();
        idle();
        fix(manager, lat, lng);
        send(main, "blurred");
        MaterialDialog first = dialog();
        assertEquals(main.getString(R.string.title_fuzzy), title(first));
        TextView distance = (TextView) first.findViewById(R.id.tvValue);
        // The dialog offers 250 meters first. One right-arrow key press moves the slider by one
        // step, and the label must follow the new value.
        assertEquals("250 meters", distance.getText().toString());
        first.findViewById(R.id.slider).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        int metres = ((Slider) first.findViewById(R.id.slider)).getValue();
        assertEquals(metres + " meters", distance.getText().toString());
        first.getActionButton(DialogAction.POSITIVE).performClick();
        waitShown(main, "blurred");

        send(main, "remember");
        MaterialDialog second = dialog();
        // The next post asks again in a new dialog that opens at the last chosen distance.
        assertNotSame(first, second);
        assertEquals(metres + " meters", ((TextView) second.findViewById(R.id.tvValue)).getText().toString());
        // Ticking remember and posting makes later posts skip the dialog.
        second.findViewById(R.id.cbRemember).performClick();
        second.getActionButton(DialogAction.POSITIVE).performClick();
        waitShown(main, "remember");

        send(main, "remembered");
        waitShown(main, "remembered");
        // The latest dialog is still the second one, which proves that no third dialog opened.
        assertEquals(second, dialog());
        List<String> labels = texts(main);
        // The author label is the second text after a comment's text in layout order. A post
        // without a location is labelled visitor, a blurred one local.
        assertEquals(main.getString(R.string.visitor), labels.get(labels.indexOf("nowhere") + 2));
        assertEquals(main.getString(R.string.local), labels.get(labels.indexOf("remembered") + 2));

        ParseObject nowhere = ParseQuery.getQuery("Comment").whereEqualTo("author", user)
                .whereEqualTo("text", "nowhere").getFirst();
        // The post without a fix is stored at the area's latitude and has no target list.
        assertEquals(lat, nowhere.getParseGeoPoint("location").getLatitude(), 0.001);
        assertNull(nowhere.getList("target"));
        ParseObject blurred = ParseQuery.getQuery("Comment").whereEqualTo("author", user)
                .whereEqualTo("text", "remembered").getFirst();
        // The target holds the blurred latitude and longitude. Its distance must fall between a
        // quarter of the chosen metres and the metres, with 1 m of slack. For 300 m that is 74 to
        // 301.
        List<Number> target = blurred.getList("target");
        float[] apart = new float[1];
        Location.distanceBetween(lat, lng, target.get(0).doubleValue(), target.get(1).doubleValue(), apart);
        assertTrue(apart[0] > metres / 4 - 1 && apart[0] < metres + 1);
        // The stored location matches the target.
        assertEquals(target.get(0).doubleValue(), blurred.getParseGeoPoint("location").getLatitude(), 1e-9);
    }

    @Test
    public void locationButtonSearchesFindsTurnsOffAndAsksForGpsWhenItIsOff() throws Exception {
        newUser();
        LocationManager manager = gps(true);
        ActivityController<MainActivity> controller = startIn(lat, lng);
        MainActivity main = controller.get();
        ImageView button = locationButton(main);
        View searching = main.findViewById(R.id.vReply).findViewById(R.id.progressBar);
        // The button starts with the location-off icon.
        assertEquals(R.drawable.ic_communication_location_off, icon(button));

        // On the tap, before any idling, the button hides and the search progress bar shows in its
        // place.
        button.performClick();
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.VISIBLE, searching.getVisibility());
        idle();
        fix(manager, lat, lng);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.GONE, searching.getVisibility());
        assertEquals(R.drawable.ic_communication_location_on, icon(button));

        // A second tap turns location off again.
        button.performClick();
        idle();
        assertEquals(R.drawable.ic_communication_location_off, icon(button));

        // With GPS off, a tap leaves the button visible and off and offers the enable-GPS dialog.
        // That dialog's positive button opens the system location settings.
        gps(false);
        button.performClick();
        idle();
        assertEquals(R.drawable.ic_communication_location_off, icon(button));
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(main.getString(R.string.title_enable_gps), title(dialog()));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        gps(true);
        // A pause and resume with GPS back on restarts the search without a tap.
        controller.pause().resume();
        assertEquals(View.VISIBLE, searching.getVisibility());
        idle();
        fix(manager, lat, lng);
        assertEquals(R.drawable.ic_communication_location_on, icon(button));
    }

    @Test
    public void myLocationSavesTheAreaAroundTheFixAndReloadsOrOffersGpsSettings() throws Exception {
        ParseUser user = newUser();
        // The other area lies 5 degrees toward the equator, so it stays between latitudes -55 and
        // 55. c1 sits 0.05 degrees north of its centre.
        double otherLat = lat > 0 ? lat - 5 : lat + 5;
        comment(user, "c1", otherLat + 0.05, lng);
        LocationManager manager = gps(true);
        ActivityController<MainActivity> controller = startIn(lat, lng);
        MainActivity main = controller.get();
        waitFor(() -> texts(main).contains(main.getString(R.string.no_comments)));

        shadowOf(main).clickMenuItem(R.id.action_location);
        // "My location" shows the loading toast first. After a fix it saves the area around the
        // fix and reloads, so c1 from the other area appears.
        assertEquals(main.getString(R.string.loading_location), ShadowToast.getTextOfLatestToast());
        idle();
        fix(manager, otherLat, lng);
        waitFor(() -> texts(main).contains("c1"));
        assertFalse(texts(main).contains(main.getString(R.string.no_comments)));

        // Back in an area with no comments, a comment sent there shows.
        shadowOf(main).clickMenuItem(R.id.action_location);
        idle();
        fix(manager, lat, lng);
        waitFor(() -> texts(main).contains(main.getString(R.string.no_comments)));
        send(main, "here");
        waitShown(main, "here");

        gps(false);
        shadowOf(main).clickMenuItem(R.id.action_location);
        idle();
        assertEquals(main.getString(R.string.title_enable_gps), title(dialog()));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // Toasts are cleared, so the toast seen after resume must be a new one, raised by the
        // restarted location request.
        ShadowToast.reset();
        gps(true);
        controller.pause().resume();
        assertEquals(main.getString(R.string.loading_location), ShadowToast.getTextOfLatestToast());
    }
}
