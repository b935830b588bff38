package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.SyncListener;

/**
 * onAttach reports a created account and onDetach a failed one; owner is not read here.
 */
class CreateAccountAdapter implements SyncListener {
    final AccountUseCase owner;

    final CreateAccountListener listener;

    CreateAccountAdapter(AccountUseCase owner, CreateAccountListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onAttach() {
        listener.onAccountCreated();
    }

    @Override
    public void onDetach() {
        listener.onAccountFailed();
    }
}
