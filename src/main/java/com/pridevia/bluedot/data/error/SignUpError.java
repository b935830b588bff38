package com.pridevia.bluedot.data.error;

import com.parse.ParseException;

/**
 * A refused sign-up, read from its Parse error code. At most one of the checks holds; none holds
 * for an error that did not come from Parse.
 */
public class SignUpError {

    private int code;

    public SignUpError(int code) {
        this.code = code;
    }

    public boolean isInvalidEmail() {
        return code == ParseException.EMAIL_TAKEN || code == ParseException.INVALID_EMAIL_ADDRESS
                || code == ParseException.EMAIL_MISSING;
    }

    public boolean isInvalidPassword() {
        return code == ParseException.PASSWORD_MISSING;
    }

    public boolean isInvalidUsername() {
        return code == ParseException.USERNAME_TAKEN || code == ParseException.USERNAME_MISSING;
    }

    public boolean isNetworkError() {
        return code == ParseException.CONNECTION_FAILED || code == ParseException.TIMEOUT;
    }

    public boolean isSignUpFailed() {
        return code != ParseException.OTHER_CAUSE && !isInvalidEmail() && !isInvalidPassword()
                && !isInvalidUsername() && !isNetworkError();
    }
}
