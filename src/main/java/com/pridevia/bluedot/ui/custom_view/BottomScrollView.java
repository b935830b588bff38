/*
 * Wraps a tree view whose root is a ScrollView and scrolls that ScrollView to the bottom on
 * request.
 */
package com.pridevia.bluedot.ui.custom_view;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

public class BottomScrollView extends com.unnamed.b.atv.view.AndroidTreeView {

    ScrollView scrollView;

    public BottomScrollView(Context context, com.unnamed.b.atv.model.TreeNode root) {
        super(context, root);
    }

    @Override
    public View getView(){
        scrollView = (ScrollView) super.getView();
        return scrollView;
    }

    public void scrollToBottom(){
        // This needs a prior getView call, because only getView sets scrollView. Posting runs the
        // scroll later on the UI thread.
        scrollView.post(new ScrollToBottomRunnable(this));
    }
}
