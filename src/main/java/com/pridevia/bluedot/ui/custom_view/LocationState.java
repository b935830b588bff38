/*
 * The three display states that CommentReplyView.setLocationState applies to its location button.
 */
package com.pridevia.bluedot.ui.custom_view;

public enum LocationState {
    ENABLED, SEARCHING, DISABLED
}
