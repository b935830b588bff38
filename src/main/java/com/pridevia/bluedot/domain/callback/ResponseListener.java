package com.pridevia.bluedot.domain.callback;

/**
 * Outcome of CommentRepository.logInAnonymously, where neither callback carries any data.
 */
public interface ResponseListener {

    void onSuccess();

    void onFailure();
}
