/*
 * Reads the three sign-up fields and passes them to the presenter's register.
 */
package com.pridevia.bluedot.ui.fragment;

import android.view.View;

class SignUpClickListener implements View.OnClickListener {
    final SignUpFragment fragment;

    SignUpClickListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The values are read as strings at click time. This listener validates none of them; it
        // only collects and forwards.
        final String email = this.fragment.emailField.getText().toString();
        final String username = this.fragment.usernameField.getText().toString();
        final String password = this.fragment.passwordField.getText().toString();

        fragment.presenter.register(email, username, password);
    }
}
