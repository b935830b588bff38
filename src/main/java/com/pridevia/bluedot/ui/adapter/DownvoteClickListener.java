/*
 * Handles a tap on a row's downvote button by calling downvote on the presenter of the
 * CommentRowView it was built with.
 */
package com.pridevia.bluedot.ui.adapter;

import android.view.View;

class DownvoteClickListener implements View.OnClickListener {

    final CommentRowView rowView;

    DownvoteClickListener(CommentRowView rowView) {
        this.rowView = rowView;
    }

    @Override
    public void onClick(View view) {
        rowView.commentPresenter.downvote();
    }
}
