/*
 * On the dialog's positive button, reads the slider value and the remember checkbox from the
 * dialog's custom view and hands both to the preference fragment's presenter.
 */
package com.pridevia.bluedot.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pridevia.bluedot.R;
import com.gc.materialdesign.views.CheckBox;
import com.gc.materialdesign.views.Slider;

class FuzzyDialogCallback extends MaterialDialog.ButtonCallback {
	final PreferenceFragment fragment;

	FuzzyDialogCallback(PreferenceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		super.onPositive(dialog);
		// Skipped when the fragment has no presenter; the views are looked up in the dialog, not
		// the fragment.
		if (fragment.presenter != null) {
			Slider slider = (Slider) dialog.findViewById(R.id.slider);
			CheckBox checkbox = (CheckBox) dialog.findViewById(R.id.cbRemember);
			fragment.presenter.saveDistance(slider.getValue(), checkbox.isCheck());
		}
	}
}
