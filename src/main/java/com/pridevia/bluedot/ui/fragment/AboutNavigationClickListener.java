/*
 * Handles a click on the About toolbar's navigation icon by sending a back press to the host
 * activity; it does nothing once the fragment is detached.
 */
package com.pridevia.bluedot.ui.fragment;

import android.view.View;

class AboutNavigationClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    AboutNavigationClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Exit the page
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().onBackPressed();
        }
    }
}
