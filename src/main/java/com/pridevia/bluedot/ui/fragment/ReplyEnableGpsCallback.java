/*
 * On the positive button of the reply screen's enable-GPS dialog, tells the presenter it is
 * awaiting a location and opens the system location settings screen.
 */
package com.pridevia.bluedot.ui.fragment;

import android.content.Intent;
import android.provider.Settings;

import com.afollestad.materialdialogs.MaterialDialog;

class ReplyEnableGpsCallback extends MaterialDialog.ButtonCallback {
	final ReplyFragment fragment;

	ReplyEnableGpsCallback(ReplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		super.onPositive(dialog);
		fragment.presenter.setAwaitingLocation(true);
		fragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}
}
