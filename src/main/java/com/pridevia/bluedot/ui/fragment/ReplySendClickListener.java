/*
 * Sends the typed text as a reply to the parent comment; the toolbar's send item makes the same
 * call.
 */
package com.pridevia.bluedot.ui.fragment;

import android.view.View;

class ReplySendClickListener implements View.OnClickListener {
	final ReplyFragment fragment;

	ReplySendClickListener(ReplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.presenter.sendComment(fragment.commentInput.getText().toString(),
				fragment.parentComment);
	}
}
