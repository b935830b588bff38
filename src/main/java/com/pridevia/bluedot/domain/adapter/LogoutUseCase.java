/*
 * Logs out by calling the session repository's logOut; no callback is passed, so the caller learns
 * no outcome.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.CommentRepository;

public class LogoutUseCase {
    private CommentRepository sessionRepo;

    public LogoutUseCase(CommentRepository sessionRepo) {
        this.sessionRepo = sessionRepo;
    }

    public void logout() {
        sessionRepo.logOut();
    }
}
