package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.data.error.SignUpError;

/**
 * onSignUpFailed carries the SignUpError that UpdateProfileAdapter received with the report.
 */
public interface UpdateProfileListener {
    void onSignUpFailed(SignUpError signUpError);

    void onSignedUp();
}
