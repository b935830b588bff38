/*
 * Sends a click on the preference toolbar's back arrow to the host activity's openMain, unless no
 * listener is set.
 */
package com.pridevia.bluedot.ui.fragment;

import android.view.View;

class PreferenceNavigationListener implements View.OnClickListener {
	final PreferenceFragment fragment;

	PreferenceNavigationListener(PreferenceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.listener != null) {
			fragment.listener.openMain();
		}
	}
}
