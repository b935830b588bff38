package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.CommentRepository;

public class SessionUseCase {
    private CommentRepository sessionRepo;

    public SessionUseCase(CommentRepository sessionRepo) {
        this.sessionRepo = sessionRepo;
    }

    /**
     * Fetches the session for email; the outcome arrives via RequestSessionAdapter.
     */
    public void requestSession(String email, SessionListener listener) {
        sessionRepo.fetch(email, new RequestSessionAdapter(this, listener));
    }
}
