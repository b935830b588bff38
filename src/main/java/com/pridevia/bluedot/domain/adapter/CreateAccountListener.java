package com.pridevia.bluedot.domain.adapter;

/**
 * Outcome of AccountUseCase.createAccount, delivered by CreateAccountAdapter.
 */
public interface CreateAccountListener {
    void onAccountCreated();

    void onAccountFailed();
}
