package com.pridevia.bluedot.domain.adapter;

/**
 * Outcome of SessionUseCase.requestSession, delivered by RequestSessionAdapter.
 */
public interface SessionListener {
    void onSessionSuccess();

    void onSessionFailure();
}
