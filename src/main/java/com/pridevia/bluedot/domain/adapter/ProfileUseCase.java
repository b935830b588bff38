package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.CommentRepository;

public class ProfileUseCase {
    private CommentRepository sessionRepo;

    public ProfileUseCase(CommentRepository sessionRepo) {
        this.sessionRepo = sessionRepo;
    }

    /**
     * Signs up with email, username and password; the outcome arrives via UpdateProfileAdapter.
     */
    public void signUp(String email, String username, String password,
                              UpdateProfileListener listener) {
        sessionRepo.signUp(email, username, password, new UpdateProfileAdapter(this, listener));
    }
}
