/*
 * Handles a tap on the random distance row by asking the presenter to choose a distance, if the
 * presenter exists.
 */
package com.pridevia.bluedot.ui.fragment;

import android.view.View;

class RandomDistanceClickListener implements View.OnClickListener {
	final PreferenceFragment fragment;

	RandomDistanceClickListener(PreferenceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.presenter != null) {
			fragment.presenter.chooseDistance();
		}
	}
}
