/*
 * Opens the open source licenses dialog on AboutFragment when its row is tapped.
 */
package com.pridevia.bluedot.ui.fragment;

import android.view.View;

class OpenSourceClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    OpenSourceClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showOpenSourceLicenses();
    }
}
