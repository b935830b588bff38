package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.SyncListener;

/**
 * onLoggedIn reports a log-in and onLogInFailed a failed one; owner is not read here.
 */
class CreateAccountAdapter implements SyncListener {
    final AccountUseCase owner;

    final CreateAccountListener listener;

    CreateAccountAdapter(AccountUseCase owner, CreateAccountListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onLoggedIn() {
        listener.onLoggedIn();
    }

    @Override
    public void onLogInFailed() {
        listener.onLogInFailed();
    }
}
