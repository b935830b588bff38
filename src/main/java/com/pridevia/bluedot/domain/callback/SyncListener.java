package com.pridevia.bluedot.domain.callback;

/**
 * Passed to CommentRepository.logIn, where onLoggedIn and onLogInFailed carry no data.
 */
public interface SyncListener {

    void onLoggedIn();

    void onLogInFailed();
}
