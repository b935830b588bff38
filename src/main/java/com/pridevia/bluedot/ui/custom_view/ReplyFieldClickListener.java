/*
 * Turns a click on the reply field into onReplyFocused(true) on the owner's listener. It never
 * passes false and ignores a null listener.
 */
package com.pridevia.bluedot.ui.custom_view;

import android.view.View;

class ReplyFieldClickListener implements View.OnClickListener {

    final CommentReplyView owner;

    ReplyFieldClickListener(CommentReplyView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onReplyFocused(true);
        }
    }
}
