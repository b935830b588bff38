/*
 * Receives the email typed into the reset-password dialog and passes it to the sign-in presenter.
 */
package com.pridevia.bluedot.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;

class ResetEmailInputCallback implements MaterialDialog.InputCallback {

    final SignInFragment fragment;

    ResetEmailInputCallback(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInput(MaterialDialog materialDialog, CharSequence email) {
        // The request is skipped if there is no presenter. Otherwise the text goes on exactly as
        // typed, even when it is empty.
        if (this.fragment.presenter != null) {
            this.fragment.presenter.requestPasswordReset(email);
        }
    }
}
