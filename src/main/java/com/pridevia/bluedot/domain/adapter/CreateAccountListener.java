package com.pridevia.bluedot.domain.adapter;

/**
 * Outcome of AccountUseCase.logIn, delivered by CreateAccountAdapter.
 */
public interface CreateAccountListener {
    void onLoggedIn();

    void onLogInFailed();
}
