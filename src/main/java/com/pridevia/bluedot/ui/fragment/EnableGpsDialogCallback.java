/*
 * On OK, marks the fragment's locationPresenter as awaiting a location and opens the system
 * location settings screen. When the user returns, onResume calls onResumeMap.
 */
package com.pridevia.bluedot.ui.fragment;

import android.content.Intent;
import android.provider.Settings;

import com.afollestad.materialdialogs.MaterialDialog;

class EnableGpsDialogCallback extends MaterialDialog.ButtonCallback {
    final CommentListFragment fragment;

    EnableGpsDialogCallback(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // Requires the fragment's presenters to be built, which they are from onCreate on. The
        // flag is set before leaving for settings.
        fragment.locationPresenter.setAwaitingLocation(true);
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        fragment.startActivity(intent);
    }
}
