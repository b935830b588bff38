/*
 * Handles the reply toolbar menu: the location item toggles location search, and the send item
 * sends the typed text as a reply to the parent comment.
 */
package com.pridevia.bluedot.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.pridevia.bluedot.R;

class ReplyMenuItemListener implements Toolbar.OnMenuItemClickListener {
	final ReplyFragment fragment;

	ReplyMenuItemListener(ReplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
			case R.id.action_location:
				fragment.presenter.toggleLocationSearch();
				break;
			case R.id.action_send:
				fragment.presenter.sendComment(fragment.commentInput.getText().toString(),
						fragment.parentComment);
				break;
		}

		// Returns true for every item, including ids it does not handle.
		return true;
	}
}
