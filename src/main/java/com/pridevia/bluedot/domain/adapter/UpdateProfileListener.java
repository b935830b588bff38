package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.data.error.SignUpError;

/**
 * onProfileUpdated carries the SignUpError that UpdateProfileAdapter received with the report.
 */
public interface UpdateProfileListener {
    void onProfileUpdated(SignUpError signUpError);

    void onProfileFailed();
}
