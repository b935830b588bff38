/*
 * Outputs of the sign-up flow: one error per rule for email, user name and password, network,
 * unknown and general failures, progress, and navigation to sign-in or main.
 */
package com.pridevia.bluedot.ui.view;

/**
 * Sign-up screen, driven by SignUpPresenter.
 */
public interface SignUpView {

    void showInvalidEmailError();

    void showInvalidUsernameError();

    void showInvalidPasswordError();

    void showProgress();

    void hideProgress();

    void navigateToSignIn();

    void navigateToMain();

    void showNetworkError();

    void showUnknownError();

    void showEmptyUsernameError();

    void showUsernameTooLongError();

    void showUsernameTooShortError();

    void showSignUpError();
}
