package com.pridevia.bluedot.ui.fragment;

import android.view.View;

/**
 * Back navigation is forwarded to goBack, the same call handleBackPressed makes.
 */
class ReplyNavigationListener implements View.OnClickListener {
	final ReplyFragment fragment;

	ReplyNavigationListener(ReplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.presenter.goBack();
	}
}
