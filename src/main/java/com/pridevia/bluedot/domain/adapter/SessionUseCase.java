package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.CommentRepository;

public class SessionUseCase {
    private CommentRepository sessionRepo;

    public SessionUseCase(CommentRepository sessionRepo) {
        this.sessionRepo = sessionRepo;
    }

    /**
     * Asks for a password-reset mail to email; the outcome arrives via RequestSessionAdapter.
     */
    public void requestPasswordReset(String email, SessionListener listener) {
        sessionRepo.requestPasswordReset(email, new RequestSessionAdapter(this, listener));
    }
}
