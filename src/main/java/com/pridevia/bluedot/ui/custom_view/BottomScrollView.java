package com.pridevia.bluedot.ui.custom_view;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

public class BottomScrollView extends com.b.a.a.c.a_2 {

    ScrollView scrollView;

    public BottomScrollView(Context context, com.b.a.a.b.a_2 adapter) {
        super(context, adapter);
    }

    /**
     * scrollView is assigned only here, so this must run before scrollToBottom.
     */
    @Override
    public View a(){
        scrollView = (ScrollView) super.a();
        return scrollView;
    }

    /**
     * Posted so the scroll runs after pending layout work.
     */
    public void scrollToBottom(){
        scrollView.post(new ScrollToBottomRunnable(this));
    }
}
