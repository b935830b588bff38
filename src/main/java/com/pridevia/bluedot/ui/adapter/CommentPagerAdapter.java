/*
 * Supplies the two pages of the main pager. Position 0 is a comment list created with the
 * location, requesting flag and comment given to the constructor, and any other position is the
 * map. Each fragment is created at most once per adapter and then returned from its field.
 */
package com.pridevia.bluedot.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pridevia.bluedot.R;
import com.pridevia.bluedot.domain.entity.Comment;
import com.pridevia.bluedot.domain.entity.Location;
import com.pridevia.bluedot.ui.fragment.CommentListFragment;
import com.pridevia.bluedot.ui.fragment.MapFragment;

public class CommentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Used only to resolve page titles from string resources.
     */
    private Context context;
    private CommentListFragment commentsFragment;
    private MapFragment mapFragment;
    private Location location;
    private boolean requestingLocation;
    private Comment comment;

    public CommentPagerAdapter(Context context, FragmentManager fm, Location location, boolean requestingLocation, Comment comment) {
        super(fm);
        this.context = context;
        this.location = location;
        this.requestingLocation = requestingLocation;
        this.comment = comment;
    }

    // Fragment for the page at the given position
    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // that page, and the cached fields also make repeated calls return the same instance.
        if (i == 0) {
            if (commentsFragment == null) {
                commentsFragment = CommentListFragment.newInstance(location, requestingLocation, comment);
            }
            return commentsFragment;
        } else {
            if (mapFragment == null) {
                mapFragment = MapFragment.newInstance();
            }
            return mapFragment;
        }
    }

    // Number of pages
    @Override
    public int getCount() {
        // Fixed at two pages; MainActivity.initPager adds one tab per page using this count.
        return 2;
    }

    // Title of the page at the given position
    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 is titled as the map, matching getItem(int).
        if (position == 0) {
            return context.getString(R.string.comments);
        } else {
            return context.getString(R.string.map);
        }
    }

}
