/*
 * Connects the sign-in screen to the login and password-reset use cases. signIn validates input
 * and starts logIn, which ends in onLoggedIn or onLogInFailed. onForgotPassword opens the reset
 * dialog, and requestPasswordReset then reports through onSessionSuccess or onSessionFailure.
 */
package com.pridevia.bluedot.ui.presenter;

import android.text.TextUtils;

import com.pridevia.bluedot.domain.adapter.AccountUseCase;
import com.pridevia.bluedot.domain.adapter.CreateAccountListener;
import com.pridevia.bluedot.domain.adapter.SessionListener;
import com.pridevia.bluedot.domain.adapter.SessionUseCase;
import com.pridevia.bluedot.ui.view.SignInView;

public class SignInPresenter implements SessionListener, CreateAccountListener{

    private SignInView view;
    private AccountUseCase authUseCase;
    private SessionUseCase inputUseCase;

    public SignInPresenter(SignInView view, AccountUseCase authUseCase, SessionUseCase inputUseCase) {
        this.view = view;
        this.authUseCase = authUseCase;
        this.inputUseCase = inputUseCase;
    }

    /**
     * Asks for a password reset mail to email, which must not be null.
     */
    public void requestPasswordReset(CharSequence email){
        inputUseCase.requestPasswordReset(email.toString(), this);
    }

    @Override
    public void onSessionSuccess(){
        view.showResetEmailSent();
    }

    @Override
    public void onSessionFailure() {
        view.showResetPasswordError();
    }

    public void signIn(String email, String password){
        boolean isValid = true;

        // Only the first missing field is reported: with both empty, only showUsernameError fires.
        // Values are not trimmed, so a password made only of spaces passes here.
        if(TextUtils.isEmpty(email)){
            view.showUsernameError();
            isValid = false;
        } else if(TextUtils.isEmpty(password)){
            view.showPasswordError();
            isValid = false;
        }

        if(isValid) {
            view.showProgress();
            // Loading stays visible until onLoggedIn or onLogInFailed hides it.
            authUseCase.logIn(email, password, this);
        }
    }

    @Override
    public void onLoggedIn() {
        view.hideProgress();
        view.navigateToMain();
    }

    @Override
    public void onLogInFailed() {
        view.hideProgress();
        view.showSignInError();
    }

    public void onForgotPassword() {
        // This only opens the dialog; the reset itself starts in requestPasswordReset.
        view.showResetPasswordDialog();
    }
}
