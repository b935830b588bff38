/*
 * Maps the repository's onSuccess and onFailure for an anonymous log-in to onSignInSuccess and
 * onSignInFailure on the caller's SignInListener.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.ResponseListener;

class SignInCallbackAdapter implements ResponseListener {
    final SignInUseCase owner;

    final SignInListener listener;

    SignInCallbackAdapter(SignInUseCase owner, SignInListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        listener.onSignInSuccess();
    }

    @Override
    public void onFailure() {
        listener.onSignInFailure();
    }
}
