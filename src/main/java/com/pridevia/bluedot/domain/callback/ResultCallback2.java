package com.pridevia.bluedot.domain.callback;

import com.pridevia.bluedot.data.error.InvalidParamError;

import java.util.List;

/**
 * onOne carries an InvalidParamError and onMany a raw List of places.
 */
public interface ResultCallback2 {

    void onOne(InvalidParamError err);

    void onMany(List places);
}
