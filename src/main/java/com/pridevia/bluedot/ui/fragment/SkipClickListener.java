/*
 * Sends a tap on the sign-up screen's skip view to the presenter's skipSignUp.
 */
package com.pridevia.bluedot.ui.fragment;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
    final SignUpFragment fragment;

    SkipClickListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.skipSignUp();
    }
}
