/*
 * Sends a tap on the sign-in screen's forgot-password view to the fragment's presenter.
 */
package com.pridevia.bluedot.ui.fragment;

import android.view.View;

class ForgotPasswordClickListener implements View.OnClickListener {
    final SignInFragment fragment;

    ForgotPasswordClickListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The presenter is created in onViewCreated before this listener is attached, so it is
        // already set here.
        this.fragment.presenter.onForgotPassword();
    }
}
