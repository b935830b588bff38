/*
 * Turns a refused sign-up's ParseException into a SignUpError keyed by its error code.
 */
package com.pridevia.bluedot.data.parse.mapper;

import com.pridevia.bluedot.data.error.SignUpError;
import com.parse.ParseException;

public class UserMapper {

    public SignUpError map(ParseException exception) {
        return new SignUpError(exception.getCode());
    }
}
