/*
 * Retry form of the enable-location dialog: on OK, it dismisses the dialog, marks commentPresenter
 * as loading and opens the system location settings.
 */
package com.pridevia.bluedot.ui.fragment;

import android.content.Intent;
import android.provider.Settings;

import com.afollestad.materialdialogs.MaterialDialog;

class LocationSettingsDialogCallback extends MaterialDialog.ButtonCallback {
    final CommentListFragment fragment;

    LocationSettingsDialogCallback(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // Dismisses the dialog before setting the loading state and leaving for settings.
        dialog.dismiss();
        // Marks loading on commentPresenter, unlike EnableGpsDialogCallback, which sets the
        // awaiting flag on locationPresenter.
        fragment.commentPresenter.setLoading(true);
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        fragment.startActivity(intent);
    }
}
