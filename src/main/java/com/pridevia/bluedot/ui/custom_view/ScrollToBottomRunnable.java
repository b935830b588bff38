/*
 * Posted by BottomScrollView.scrollToBottom; when it runs, it scrolls the owner's ScrollView fully
 * down to the bottom.
 */
package com.pridevia.bluedot.ui.custom_view;

import android.view.View;

class ScrollToBottomRunnable implements Runnable {

    final BottomScrollView owner;

    ScrollToBottomRunnable(BottomScrollView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
