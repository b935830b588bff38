package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.data.error.SignUpError;
import com.pridevia.bluedot.domain.callback.ReportListener;

class UpdateProfileAdapter implements ReportListener {
    final ProfileUseCase owner;

    final UpdateProfileListener listener;

    UpdateProfileAdapter(ProfileUseCase owner, UpdateProfileListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * onSignedUp (no error) means signed up; onSignUpError means the sign-up failed and passes its
     * SignUpError on unchanged.
     */
    @Override
    public void onSignedUp() {
        listener.onSignedUp();
    }

    @Override
    public void onSignUpError(SignUpError error) {
        listener.onSignUpFailed(error);
    }
}
