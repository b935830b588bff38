/*
 * On the positive button, marks the map presenter as loading and opens the system location
 * settings screen so the user can turn location on.
 */
package com.pridevia.bluedot.ui.fragment;

import android.content.Intent;
import android.provider.Settings;

import com.afollestad.materialdialogs.MaterialDialog;

class MapEnableGpsCallback extends MaterialDialog.ButtonCallback {
	final MapFragment fragment;

	MapEnableGpsCallback(MapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		super.onPositive(dialog);
		fragment.presenter.setLoading(true);
		fragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}
}
