/*
 * Signs in anonymously through the session repository, passing a SignInCallbackAdapter for the
 * outcome and null as the second argument.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.CommentRepository;

public class SignInUseCase {
    private CommentRepository sessionRepo;

    public SignInUseCase(CommentRepository sessionRepo) {
        this.sessionRepo = sessionRepo;
    }

    public void signIn(SignInListener listener) {
        sessionRepo.logInAnonymously(new SignInCallbackAdapter(this, listener), null);
    }
}
