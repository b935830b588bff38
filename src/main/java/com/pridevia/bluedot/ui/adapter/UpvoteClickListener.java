/*
 * Handles a tap on a row's upvote button by calling upvote on the presenter of the CommentRowView
 * it holds.
 */
package com.pridevia.bluedot.ui.adapter;

import android.view.View;

class UpvoteClickListener implements View.OnClickListener {

    final CommentRowView rowView;

    UpvoteClickListener(CommentRowView rowView) {
        this.rowView = rowView;
    }

    @Override
    public void onClick(View view) {
        rowView.commentPresenter.upvote();
    }
}
