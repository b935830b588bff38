/*
 * Keeps the activity's tabs in step with the pager, and refreshes each page when it becomes
 * selected.
 */
package com.pridevia.bluedot.ui.activity;

import android.support.v4.view.ViewPager;

class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.tabHost.setSelectedNavigationItem(position);

        // The cast throws ClassCastException if the adapter returns an item that does not
        // implement PageRefreshable, so every page must implement it.
        final PageRefreshable item = (PageRefreshable) activity.pagerAdapter.getItem(position);
        item.refresh();
    }
}
