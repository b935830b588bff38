/*
 * Callbacks that a CommentReplyView raises for field clicks, sending text and location requests.
 */
package com.pridevia.bluedot.ui.custom_view;

public interface CommentReplyListener {

    void onReplyFocused(boolean focused);

    void onSendComment(String reply);

    void onLocationRequest();
}
