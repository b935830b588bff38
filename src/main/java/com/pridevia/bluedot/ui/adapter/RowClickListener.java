/*
 * Handles a tap anywhere on a load-more row by calling loadMore on the row's presenter, and does
 * nothing when that presenter is null.
 */
package com.pridevia.bluedot.ui.adapter;

import android.view.View;

class RowClickListener implements View.OnClickListener {

    final CommentRowView rowView;

    RowClickListener(CommentRowView rowView) {
        this.rowView = rowView;
    }

    @Override
    public void onClick(View v) {
        if (rowView.commentPresenter != null) {
            rowView.commentPresenter.loadMore();
        }
    }
}
