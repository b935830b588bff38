package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.CommentRepository;

public class AccountUseCase {
    private CommentRepository sessionRepo;

    public AccountUseCase(CommentRepository sessionRepo) {
        this.sessionRepo = sessionRepo;
    }

    /**
     * Logs in through the repository's update call; the outcome arrives via
     * CreateAccountAdapter.
     */
    public void logIn(String email, String password, CreateAccountListener listener) {
        sessionRepo.logIn(email, password, new CreateAccountAdapter(this, listener));
    }
}
