package com.pridevia.bluedot.domain.callback;

import com.pridevia.bluedot.data.error.InvalidParamError;

import java.util.List;

/**
 * onError carries an InvalidParamError and onCircles a raw List of places.
 */
public interface ResultCallback2 {

    void onError(InvalidParamError err);

    void onCircles(List places);
}
