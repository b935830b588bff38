/*
 * Outputs of the sign-in flow: progress, field and general errors, the password-reset dialog with
 * its two outcomes, and the move to main.
 */
package com.pridevia.bluedot.ui.view;

/**
 * Sign-in screen, driven by SignInPresenter.
 */
public interface SignInView {

    void showProgress();

    void hideProgress();

    void navigateToMain();

    void showUsernameError();

    void showPasswordError();

    void showSignInError();

    void showResetPasswordDialog();

    void showResetEmailSent();

    void showResetPasswordError();
}
