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
     * onEmpty (no error) means signed up; onReport means the sign-up failed and passes its
     * SignUpError on unchanged.
     */
    @Override
    public void onEmpty() {
        listener.onSignedUp();
    }

    @Override
    public void onReport(SignUpError error) {
        listener.onSignUpFailed(error);
    }
}
