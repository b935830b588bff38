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
     * onEmpty counts as failure; onReport counts as an update and passes its SignUpError on
     * unchanged.
     */
    @Override
    public void onEmpty() {
        listener.onProfileFailed();
    }

    @Override
    public void onReport(SignUpError error) {
        listener.onProfileUpdated(error);
    }
}
