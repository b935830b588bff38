/*
 * Handles a tap on a row's replies bar by calling toggleReplies on the presenter of the row it
 * holds.
 */
package com.pridevia.bluedot.ui.adapter;

import android.view.View;

class RepliesClickListener implements View.OnClickListener {

    final CommentRowView rowView;

    RepliesClickListener(CommentRowView rowView) {
        this.rowView = rowView;
    }

    @Override
    public void onClick(View view) {
        rowView.commentPresenter.toggleReplies();
    }
}
