/*
 * Click handler for the reply bar's location button that asks the owner's current listener for a
 * location request, and does nothing without one.
 */
package com.pridevia.bluedot.ui.custom_view;

import android.view.View;

class LocationClickListener implements View.OnClickListener {

    final CommentReplyView owner;

    LocationClickListener(CommentReplyView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onLocationRequest();
        }
    }
}
