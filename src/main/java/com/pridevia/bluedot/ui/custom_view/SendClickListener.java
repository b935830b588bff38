/*
 * Sends the reply field's text to the owner's listener exactly as typed, untrimmed and possibly
 * empty. Clicks without a listener are ignored.
 */
package com.pridevia.bluedot.ui.custom_view;

import android.view.View;

class SendClickListener implements View.OnClickListener {

    final CommentReplyView owner;

    SendClickListener(CommentReplyView replyView) {
        owner = replyView;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onSendComment(owner.replyField.getText().toString());
        }
    }
}
