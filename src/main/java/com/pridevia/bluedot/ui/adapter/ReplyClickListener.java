/*
 * Handles a tap on a row's reply button by calling reply on the presenter of the CommentRowView it
 * holds.
 */
package com.pridevia.bluedot.ui.adapter;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {

    final CommentRowView rowView;

    ReplyClickListener(CommentRowView rowView) {
        this.rowView = rowView;
    }

    @Override
    public void onClick(View view) {
        rowView.commentPresenter.reply();
    }
}
