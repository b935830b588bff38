package com.pridevia.bluedot.domain.adapter;

/**
 * Outcome of SessionUseCase.requestPasswordReset, delivered by RequestSessionAdapter.
 */
public interface SessionListener {
    void onSessionSuccess();

    void onSessionFailure();
}
