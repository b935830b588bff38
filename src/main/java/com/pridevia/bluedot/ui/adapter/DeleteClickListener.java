/*
 * Handles a tap on a comment row's delete button by calling deleteComment on the presenter of the
 * row it holds.
 */
package com.pridevia.bluedot.ui.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final CommentRowView rowView;

    DeleteClickListener(CommentRowView rowView) {
        this.rowView = rowView;
    }

    @Override
    public void onClick(View view) {
        rowView.commentPresenter.deleteComment();
    }
}
