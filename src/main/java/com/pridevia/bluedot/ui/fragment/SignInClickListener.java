/*
 * Reads the username and password typed on the sign-in screen and hands them to the presenter's
 * signIn.
 */
package com.pridevia.bluedot.ui.fragment;

import android.view.View;

class SignInClickListener implements View.OnClickListener {
    final SignInFragment fragment;

    SignInClickListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fields are read at click time, so the values sent are the ones on screen when the
        // button is tapped.
        final String username = this.fragment.usernameField.getText().toString();
        final String password = this.fragment.passwordField.getText().toString();

        this.fragment.presenter.signIn(username, password);
    }
}
