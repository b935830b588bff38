package com.pridevia.bluedot.ui.fragment;

import android.content.Intent;
import android.provider.Settings;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.m;

/**
 * Accepting the retry dialog dismisses it, marks commentPresenter as loading, then opens location
 * settings.
 */
class LocationSettingsDialogCallback extends m {
    final CommentListFragment outer;

    LocationSettingsDialogCallback(CommentListFragment outer) {
        this.outer = outer;
    }

    @Override
    public void a(f dialog) {
        super.a(dialog);
        dialog.dismiss();
        outer.commentPresenter.setLoading(true);
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        outer.startActivity(intent);
    }
}
