package com.pridevia.bluedot.data.error;

/**
 * A failed area search, carrying the message to show.
 */
public class InvalidParamError {

    private String message;

    public InvalidParamError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
