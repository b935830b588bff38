/*
 * Declares the account operations, sign-up, log-in, anonymous log-in, password reset and log-out;
 * every one except logOut answers through a dedicated listener, and anonymous log-in also takes a
 * CountingRunner.
 */
package com.pridevia.bluedot.domain.callback;

import com.pridevia.bluedot.data.CountingRunner;

public interface CommentRepository {

    void logOut();

    void signUp(String email, String username, String password, ReportListener reportListener);

    void logIn(String username, String password, SyncListener syncListener);

    void requestPasswordReset(String email, RefreshListener refreshListener);

    void logInAnonymously(ResponseListener responseListener, CountingRunner runner);
}
