package com.pridevia.bluedot.ui.activity;

/**
 * Interface implemented for ViewPager items which are refreshed when their page is selected
 */
public interface PageRefreshable {

    /**
     * Refreshes the ViewPager item
     */
    void refresh();
}
