package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.RefreshListener;

/**
 * Maps the repository's onOpen to session success and onClose to session failure.
 */
class RequestSessionAdapter implements RefreshListener {
    final SessionUseCase owner;

    final SessionListener listener;

    RequestSessionAdapter(SessionUseCase owner, SessionListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onOpen() {
        listener.onSessionSuccess();
    }

    @Override
    public void onClose() {
        listener.onSessionFailure();
    }
}
