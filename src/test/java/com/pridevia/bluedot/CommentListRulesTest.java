/*
 * Checks three rules behind the comment list. The first test pushes hand-made pages straight into
 * the list fragment's presenter and counts the rows it shows. The other two tests call GeoUtils
 * directly: one checks which points fall inside an area built by boundsAround, and one checks how
 * far randomNearby moves a point. The paging test first opens the main screen on an empty area
 * through CommentListTest.startIn. It waits until the presenter's own load has shown the empty
 * list, so that load cannot overwrite the fed pages.
 */
package com.pridevia.bluedot;

import android.support.v4.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.pridevia.bluedot.domain.callback.Route;
import com.pridevia.bluedot.domain.entity.Comment;
import com.pridevia.bluedot.domain.entity.Location;
import com.pridevia.bluedot.ui.activity.MainActivity;
import com.pridevia.bluedot.ui.fragment.CommentListFragment;
import com.pridevia.bluedot.ui.presenter.CommentsPresenter;
import com.pridevia.bluedot.util.GeoUtils;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules under the comment list: pages and the load-more row, the saved area's bounds, and the
 * blurred distance of a comment's location.
 */
public class CommentListRulesTest extends AppTest {

    /**
     * Each comment gets prefix plus index as both id and label, so page("a", 3) gives rows "a0",
     * "a1" and "a2", which the pattern in rows counts.
     */
    private static List<Comment> page(String prefix, int size) {
        List<Comment> comments = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Comment comment = new Comment(prefix + i);
            comment.setLabel(prefix + i);
            comments.add(comment);
        }
        return comments;
    }

    /** The shown rows: how many comments, and whether the last row is the load-more row. */
    private static String rows(MainActivity main) {
        List<String> texts = texts(main);
        int comments = 0;
        for (String text : texts) {
            // Only texts of one letter a or b followed by digits are counted, so labels such as
            // "a19" or "b0" count and other screen texts don't.
            comments += text.matches("[ab]\\d+") ? 1 : 0;
        }
        // The list's last row is taken to be the third text from the end in layout order, so this
        // relies on exactly two shown texts following the list.
        String last = texts.get(texts.size() - 3);
        return comments + (last.equals(main.getString(R.string.load_more)) ? " + more" : "");
    }

    @Test
    public void onlyAFullPageEndsInTheLoadMoreRowAndTheNextPageTakesItsPlace() throws Exception {
        newUser();
        // A random latitude between -60 and 60 puts the test in its own area, which holds no
        // comments from earlier runs.
        MainActivity main = CommentListTest.startIn(new Random().nextDouble() * 120 - 60, 20).get();
        waitFor(() -> texts(main).contains(main.getString(R.string.no_comments)));
        CommentListFragment list = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommentListFragment) {
                list = (CommentListFragment) fragment;
            }
        }
        // The presenter is a private field of the fragment, so it is read by reflection.
        Field field = CommentListFragment.class.getDeclaredField("commentPresenter");
        field.setAccessible(true);
        CommentsPresenter presenter = (CommentsPresenter) field.get(list);

        // The arguments are the page, its offset and the server total. 19 comments at offset 0
        // with a total of 19 reach the total, so no load-more row is added.
        presenter.onSearchPage(page("a", 19), 0, 19);
        idle();
        assertEquals("19", rows(main));
        // With 20 of 45 loaded, the list ends in the load-more row. The next page at offset 20
        // replaces that row and is appended, giving 40 plus the row.
        presenter.onSearchPage(page("a", 20), 0, 45);
        idle();
        assertEquals("20 + more", rows(main));
        presenter.onSearchPage(page("b", 20), 20, 45);
        idle();
        assertEquals("40 + more", rows(main));
        // An empty page at offset 40 with a total of 40 removes the load-more row and keeps the 40
        // rows already shown.
        presenter.onSearchPage(Collections.<Comment>emptyList(), 40, 40);
        idle();
        assertEquals("40", rows(main));
    }

    @Test
    public void theSavedAreaHoldsOnlyThePointsStrictlyInsideIt() {
        // For a centre of (10, 20) and a size of 15, the inside is latitude -5 to 25 and longitude
        // 5 to 35. The edges are excluded, so (25, 20) is out while (24.9, 5.1) is in.
        Route area = GeoUtils.boundsAround(new Location(new LatLng(10, 20), 0), 15);
        assertTrue(GeoUtils.isWithinBounds(new Location(new LatLng(10, 20), 0), area));
        assertTrue(GeoUtils.isWithinBounds(new Location(new LatLng(24.9, 5.1), 0), area));
        assertFalse(GeoUtils.isWithinBounds(new Location(new LatLng(25, 20), 0), area));
        assertFalse(GeoUtils.isWithinBounds(new Location(new LatLng(10, 5), 0), area));
        assertFalse(GeoUtils.isWithinBounds(new Location(new LatLng(-6, 20), 0), area));
        assertFalse(GeoUtils.isWithinBounds(new Location(new LatLng(10, 36), 0), area));
        // A null area contains nothing.
        assertFalse(GeoUtils.isWithinBounds(new Location(new LatLng(10, 20), 0), null));

        // An area reaching past longitude 180 ends there, on either side.
        Route east = GeoUtils.boundsAround(new Location(new LatLng(-41.3, 174.8), 0), 15);
        // Here the east edge would be 174.8 + 15 = 189.8, and on the west side -175.2 - 15 =
        // -190.2. Points at ±179.9 still count as inside.
        assertTrue(GeoUtils.isWithinBounds(new Location(new LatLng(-41.3, 179.9), 0), east));
        Route west = GeoUtils.boundsAround(new Location(new LatLng(-21.1, -175.2), 0), 15);
        assertTrue(GeoUtils.isWithinBounds(new Location(new LatLng(-21.1, -179.9), 0), west));
    }

    @Test
    public void aBlurredPointLiesBetweenItsMinimumAndMaximumDistance() {
        // The third place sits next to longitude 180, so a blurred point there may wrap to the
        // other sign.
        LatLng[] places = {new LatLng(0, 0), new LatLng(48.85, 2.35), new LatLng(-33.9, 179.999)};
        // Each pair is a minimum and a maximum distance in metres.
        int[][] ranges = {{25, 100}, {62, 250}, {500, 2000}};
        float[] apart = new float[1];
        for (LatLng place : places) {
            for (int[] range : ranges) {
                // That is 200 samples for each of the 9 place and range pairs, so 1800 checks in
                // all.
                for (int i = 0; i < 200; i++) {
                    LatLng blurred = GeoUtils.randomNearby(place, range[0], range[1]);
                    android.location.Location.distanceBetween(place.latitude, place.longitude,
                            blurred.latitude, blurred.longitude, apart);
                    // The blur works on a sphere, the measure on the ellipsoid: within 1 %.
                    assertTrue(apart[0] + " m", apart[0] > range[0] * 0.99 && apart[0] < range[1] * 1.01);
                }
            }
        }
    }
}
