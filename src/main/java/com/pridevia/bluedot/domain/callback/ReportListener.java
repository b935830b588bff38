package com.pridevia.bluedot.domain.callback;

import com.pridevia.bluedot.data.error.SignUpError;

/**
 * Passed to signUp, where onSignUpError carries a SignUpError and onSignedUp carries nothing.
 */
public interface ReportListener {

    void onSignedUp();

    void onSignUpError(SignUpError error);
}
