/*
 * Wraps ParseUser calls for the account screens. Each method starts one Parse request, and when it
 * answers, calls one of two listener methods: success or failure. Only a sign-up failure carries
 * detail, since the UserMapper turns its ParseException into a SignUpError. The other failures
 * report nothing more.
 */
package com.pridevia.bluedot.data.cloud;

import com.pridevia.bluedot.data.CountingRunner;
import com.pridevia.bluedot.data.parse.mapper.UserMapper;
import com.pridevia.bluedot.domain.callback.CommentRepository;
import com.pridevia.bluedot.domain.callback.RefreshListener;
import com.pridevia.bluedot.domain.callback.ReportListener;
import com.pridevia.bluedot.domain.callback.ResponseListener;
import com.pridevia.bluedot.domain.callback.SyncListener;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseUser;

/**
 * The user's session on Parse: signUp signs up, logIn logs in, requestPasswordReset asks for a
 * password reset mail, logInAnonymously logs in anonymously and logOut logs out.
 */
public class UserRepository implements CommentRepository {

    private UserMapper mapper;

    public UserRepository(UserMapper mapper) {
        this.mapper = mapper;
    }

    /**
     * Waits for the log-out, so the next screen already finds no current user.
     */
    @Override
    public void logOut() {
        ParseUser.logOut();
    }

    @Override
    public void signUp(String email, String username, String password, final ReportListener reportListener) {
        ParseUser user = new ParseUser();
        user.setEmail(email);
        user.setUsername(username);
        user.setPassword(password);
        // A null exception means the account was created; any other exception's code is then read
        // by SignUpError's checks.
        user.signUpInBackground(e -> {
            if (e == null) {
                reportListener.onSignedUp();
            } else {
                reportListener.onSignUpError(mapper.map(e));
            }
        });
    }

    @Override
    public void logIn(String username, String password, final SyncListener syncListener) {
        // Success is judged by the returned user, not by the exception, so a null user always goes
        // to onLogInFailed.
        ParseUser.logInInBackground(username, password, (user, e) -> {
            if (user != null) {
                syncListener.onLoggedIn();
            } else {
                syncListener.onLogInFailed();
            }
        });
    }

    @Override
    public void requestPasswordReset(String email, final RefreshListener refreshListener) {
        // Only the exception decides the outcome; its cause is not passed on.
        ParseUser.requestPasswordResetInBackground(email, e -> {
            if (e == null) {
                refreshListener.onResetMailSent();
            } else {
                refreshListener.onResetFailed();
            }
        });
    }

    @Override
    public void logInAnonymously(final ResponseListener responseListener, CountingRunner runner) {
        // As in logIn, a non-null user is the only sign of success.
        ParseAnonymousUtils.logIn((user, e) -> {
            if (user != null) {
                responseListener.onSuccess();
            } else {
                responseListener.onFailure();
            }
        });
    }
}
