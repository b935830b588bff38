/*
 * Robolectric tests of MainActivity's map page: the welcome dialog on first launch, the "my
 * location" menu with GPS on and off, refresh, and camera moves that save the visible area to the
 * "prefs" SharedPreferences and redraw the circles. The helpers mapPage, kept, circles and saved
 * let a test poll the fragment's private map and circle list by reflection, and read Gson-encoded
 * locations from prefs. Each test creates its user and comments before it builds the activity, so
 * that data is already stored when the page first loads. A later test also queries
 * IntensityRepository directly to check the newest-first ranking and CircleColorResolver's
 * colours.
 */
package com.pridevia.bluedot;

import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.parse.ParseUser;
import com.pridevia.bluedot.data.cloud.IntensityRepository;
import com.pridevia.bluedot.data.error.InvalidParamError;
import com.pridevia.bluedot.data.parse.mapper.IntensityMapper;
import com.pridevia.bluedot.domain.callback.ResultCallback2;
import com.pridevia.bluedot.domain.entity.Waypoint;
import com.pridevia.bluedot.ui.activity.MainActivity;
import com.pridevia.bluedot.ui.fragment.MapFragment;
import com.pridevia.bluedot.ui.util.color.CircleColorResolver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 16, the map page of MainActivity: welcome, camera moves, circles, refresh, "my location".
 */
public class MapTest extends AppTest {

    /**
     * A new latitude in [-60, 60) for each test, because JUnit makes a new instance per test
     * method: nextDouble() in [0, 1) times 120 minus 60, so 0.5 gives 0. This keeps lat + 1.1, the
     * top of the highest box used below, a valid latitude.
     */
    private final double lat = new Random().nextDouble() * 120 - 60;
    /**
     * A longitude in [-170, 170), so the ±0.1 boxes and +0.01 offsets used here never cross the
     * ±180 meridian. Random areas also make it unlikely that one test's comments fall inside
     * another test's area.
     */
    private final double lng = new Random().nextDouble() * 340 - 170;

    /**
     * Returns the first MapFragment the support FragmentManager holds. It throws an AssertionError
     * so that a missing page fails the test with a message instead of a NullPointerException.
     */
    private static MapFragment mapPage(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MapFragment) {
                return (MapFragment) fragment;
            }
        }
        throw new AssertionError("no map page");
    }

    /** A field the fragment keeps: its map, or the circles it shows. */
    private static Object kept(MapFragment page, String name) throws Exception {
        // getDeclaredField sees only MapFragment's own fields, not inherited ones. If the field is
        // renamed, NoSuchFieldException ends the test as an error.
        Field field = MapFragment.class.getDeclaredField(name);
        // Needed because the fields read here are private.
        field.setAccessible(true);
        return field.get(page);
    }

    private static int circles(MapFragment page) throws Exception {
        List<?> circles = (List<?>) kept(page, "circles");
        // Gives -1 while the list is still null, a value that never matches any count the tests
        // wait for.
        return circles == null ? -1 : circles.size();
    }

    private static com.pridevia.bluedot.domain.entity.Location saved(String key) {
        // Mode 0 is MODE_PRIVATE; the test reads the same "prefs" file whose keys the assertions
        // name.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0);
        // Decodes the JSON stored under key into the app's Location entity. The tests treat a null
        // result as "not saved yet" and wait until it is non-null.
        return new Gson().fromJson(prefs.getString(key, ""), com.pridevia.bluedot.domain.entity.Location.class);
    }

    /**
     * Two comments 0.01° of latitude apart (about 1.1 km) should both show once a fix arrives. A
     * third comment added afterwards appears only after refresh.
     */
    @Test
    public void myLocationShowsCirclesOfTheCommentsAroundAndRefreshReloadsThem() throws Exception {
        ParseUser user = newUser();
        comment(user, "on the map", lat, lng);
        comment(user, "on the map", lat + 0.01, lng);
        LocationManager manager = gps(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // On a first launch the pager opens on item 1; the later welcome test expects item 0 on a
        // second launch.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        MaterialDialog welcome = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.welcome_title), welcome.getTitleView().getText().toString());
        // Dismissed so that later lookups of the latest dialog do not find the welcome dialog
        // again.
        welcome.dismiss();

        shadowOf(main).clickMenuItem(R.id.action_location);
        idle();
        // The loading toast appears when the menu item is tapped, before any fix has arrived.
        assertEquals(main.getString(R.string.loading_location_map), ShadowToast.getTextOfLatestToast());
        fix(manager, lat, lng);
        MapFragment page = mapPage(main);
        // Both comments, at lat and lat + 0.01, must be drawn around the fix.
        waitFor(() -> circles(page) == 2);

        // This comment is stored after the page has loaded, so the count can rise from 2 to 3 only
        // through the refresh action.
        comment(user, "on the map", lat, lng + 0.01);
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        waitFor(() -> circles(page) == 3);
    }

    /**
     * With GPS off, the location item offers the system location settings. Pausing and resuming,
     * as when the user returns from settings, retries, and the fix is saved as the map centre.
     */
    @Test
    public void myLocationWithGpsOffOffersTheSettingsAndTriesAgainOnReturn() throws Exception {
        newUser();
        LocationManager manager = gps(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        shadowOf(main).clickMenuItem(R.id.action_location);
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.title_enable_gps), dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        // The positive button must launch the system location settings screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        gps(true);
        // Simulates returning from the settings screen. The retry has to happen on resume, because
        // nothing else asks for a location again.
        controller.pause().resume();
        idle();
        fix(manager, lat, lng);
        waitFor(() -> saved("center_location") != null);
        // A tolerance of 0.01°, because the saved centre need not equal the fix exactly.
        assertEquals(lat, saved("center_location").getCenter().latitude, 0.01);
        assertEquals(lng, saved("center_location").getCenter().longitude, 0.01);
    }

    /**
     * Other keys are seeded first, so the test can prove that saving welcome_shown does not wipe
     * them.
     */
    @Test
    public void welcomeShowsOnceAndSavingItKeepsTheOtherSettings() throws Exception {
        newUser();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0);
        prefs.edit().putBoolean("fuzzy_remembered", true).putInt("fuzzy_distance", 600).apply();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The flag is written when the dialog is shown; the test does not dismiss it first.
        assertTrue(prefs.getBoolean("welcome_shown", false));
        assertTrue(prefs.getBoolean("fuzzy_remembered", false));
        assertEquals(600, prefs.getInt("fuzzy_distance", 0));

        // Clears the recorded dialogs, so a null result below can only mean no dialog was shown on
        // the second launch.
        ShadowDialog.reset();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        MapFragment page = mapPage(again);
        // Waits until the map exists, so the "no dialog" check below runs after the page has
        // finished starting.
        waitFor(() -> kept(page, "map") != null);
        assertEquals(0, ((ViewPager) again.findViewById(R.id.pager)).getCurrentItem());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Three comments 0.01° apart lie inside a ±0.1° box around (lat, lng); the fourth, at lat + 1,
     * lies only inside the second box. Each camera move should save the bounds and redraw exactly
     * the comments inside them.
     */
    @Test
    public void eachCameraMoveSavesTheVisibleAreaAndReplacesTheCirclesNewestFirst() throws Exception {
        ParseUser user = newUser();
        for (int i = 0; i < 3; i++) {
            comment(user, "on the map", lat + 0.01 * i, lng);
        }
        comment(user, "on the map", lat + 1, lng);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MapFragment page = mapPage(main);
        waitFor(() -> kept(page, "map") != null);
        GoogleMap map = (GoogleMap) kept(page, "map");

        LatLng southwest = new LatLng(lat - 0.1, lng - 0.1);
        LatLng northeast = new LatLng(lat + 0.1, lng + 0.1);
        // Padding 0 asks the camera to fit the box exactly.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(southwest, northeast), 0));
        waitFor(() -> circles(page) == 3);
        // The region actually shown can differ from the box requested, so the expected saved
        // corners come from the projection, not from southwest and northeast.
        LatLngBounds visible = map.getProjection().getVisibleRegion().latLngBounds;
        assertEquals(new com.pridevia.bluedot.domain.entity.Location(visible.southwest, 0), saved("lower_left_location"));
        assertEquals(new com.pridevia.bluedot.domain.entity.Location(visible.northeast, 0), saved("upper_right_location"));

        // The box lat + 0.9 to lat + 1.1 holds only the comment at lat + 1, so the old three
        // circles must be replaced by one circle, not added to.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(
                new LatLng(lat + 0.9, lng - 0.1), new LatLng(lat + 1.1, lng + 0.1)), 0));
        waitFor(() -> circles(page) == 1);
        assertEquals(lat + 1, saved("center_location").getCenter().latitude, 0.01);

        // The search ranks the newest first; the colour goes by that rank.
        final List<Waypoint> found = new ArrayList<>();
        // Queries the first box directly, outside the UI, to read each result's order.
        new IntensityRepository(new IntensityMapper()).loadCircles(
                new com.pridevia.bluedot.domain.entity.Location(southwest, 0),
                new com.pridevia.bluedot.domain.entity.Location(northeast, 0), new ResultCallback2() {
                    @Override
                    public void onError(InvalidParamError err) {
                        throw new AssertionError(err.getMessage());
                    }

                    @Override
                    public void onCircles(List places) {
                        found.addAll(places);
                    }
                });
        waitFor(() -> found.size() == 3);
        // The comment at lat + 0.02 was created last (i = 2), so it ranks first with order 0.
        assertEquals(0, found.get(0).getOrder());
        assertEquals(lat + 0.02, found.get(0).getLocation().getCenter().latitude, 1e-9);
        Set<Integer> colours = new HashSet<>();
        // Orders 0 to 4 must give five distinct colours. The line after it shows order 9 gets the
        // same colour as order 4.
        for (int order = 0; order < 5; order++) {
            colours.add(CircleColorResolver.resolve(new Waypoint(order, null)));
        }
        assertEquals(5, colours.size());
        assertEquals(CircleColorResolver.resolve(new Waypoint(4, null)), CircleColorResolver.resolve(new Waypoint(9, null)));
    }
}
