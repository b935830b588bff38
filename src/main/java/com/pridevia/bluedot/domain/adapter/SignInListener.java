/*
 * Outcome of SignInUseCase.signIn, delivered by SignInCallbackAdapter.
 */
package com.pridevia.bluedot.domain.adapter;

public interface SignInListener {
    void onSignInSuccess();

    void onSignInFailure();
}
