/*
 * Holds the comment the send dialog was opened for. When the positive button is pressed, it reads
 * the remember checkbox and slider from the dialog's custom view and submits that comment with the
 * chosen fuzzy level through the reply presenter.
 */
package com.pridevia.bluedot.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pridevia.bluedot.R;
import com.pridevia.bluedot.domain.entity.Comment;
import com.gc.materialdesign.views.CheckBox;
import com.gc.materialdesign.views.Slider;

class ReplyFuzzyDialogCallback extends MaterialDialog.ButtonCallback {
	final ReplyFragment fragment;
	final Comment comment;

	ReplyFuzzyDialogCallback(ReplyFragment fragment, Comment comment) {
		this.fragment = fragment;
		this.comment = comment;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		super.onPositive(dialog);
		if (fragment.presenter != null) {
			Slider slider = (Slider) dialog.findViewById(R.id.slider);
			CheckBox checkbox = (CheckBox) dialog.findViewById(R.id.cbRemember);
			// The order is checkbox then slider, unlike saveDistance in FuzzyDialogCallback.
			fragment.presenter.submitWithFuzzyLevel(comment, checkbox.isCheck(),
					slider.getValue());
		}
	}
}
