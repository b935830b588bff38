/*
 * SessionUseCase creates one per password-reset request, holding the caller's SessionListener. The
 * owner field is kept but not read, and neither callback carries data.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.RefreshListener;

/**
 * Maps the repository's onResetMailSent to session success and onResetFailed to session failure.
 */
class RequestSessionAdapter implements RefreshListener {
    final SessionUseCase owner;

    final SessionListener listener;

    RequestSessionAdapter(SessionUseCase owner, SessionListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResetMailSent() {
        listener.onSessionSuccess();
    }

    @Override
    public void onResetFailed() {
        listener.onSessionFailure();
    }
}
