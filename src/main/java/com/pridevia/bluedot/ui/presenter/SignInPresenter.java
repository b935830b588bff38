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
     * Every text change requests a session with the full current text, so s must not be null.
     */
    public void onTextChanged(CharSequence s){
        inputUseCase.requestSession(s.toString(), this);
    }

    @Override
    public void onSessionSuccess(){
        view.showSignedIn();
    }

    @Override
    public void onSessionFailure() {
        view.showSignInError();
    }

    public void signIn(String email, String password){
        boolean isValid = true;

        // Only the first missing field is reported. An empty email skips the password check.
        if(TextUtils.isEmpty(email)){
            view.showEmptyUsername();
            isValid = false;
        } else if(TextUtils.isEmpty(password)){
            view.showEmptyPassword();
            isValid = false;
        }

        if(isValid) {
            view.showLoading();
            // Loading stays visible until onAccountCreated or onAccountFailed hides it.
            authUseCase.createAccount(email, password, this);
        }
    }

    @Override
    public void onAccountCreated() {
        view.hideLoading();
        view.showAccountCreated();
    }

    @Override
    public void onAccountFailed() {
        view.hideLoading();
        view.showAccountError();
    }

    public void onViewReset() {
        view.resetView();
    }
}
