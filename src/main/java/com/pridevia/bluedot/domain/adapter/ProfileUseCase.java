package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.CommentRepository;

public class ProfileUseCase {
    private CommentRepository sessionRepo;

    public ProfileUseCase(CommentRepository sessionRepo) {
        this.sessionRepo = sessionRepo;
    }

    /**
     * Publishes email, username and bio together; the outcome arrives via UpdateProfileAdapter.
     */
    public void updateProfile(String email, String username, String bio,
                              UpdateProfileListener listener) {
        sessionRepo.publish(email, username, bio, new UpdateProfileAdapter(this, listener));
    }
}
