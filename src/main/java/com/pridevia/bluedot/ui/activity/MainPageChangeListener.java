package com.pridevia.bluedot.ui.activity;

import android.support.v4.view.dk;

class MainPageChangeListener extends dk {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(int position) {
        // The tab index must match the page position.
        activity.tabHost.setSelectedNavigationItem(position);

        // Every page item must implement PageRefreshable, or this cast throws ClassCastException.
        final PageRefreshable item = (PageRefreshable) activity.pagerAdapter.a(position);
        item.refresh();
    }
}
