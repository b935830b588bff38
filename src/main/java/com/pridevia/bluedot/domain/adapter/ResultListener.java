/*
 * Caller-side receiver that ResultAdapter forwards to: either an InvalidParamError or a raw List
 * of circles.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.data.error.InvalidParamError;

import java.util.List;

public interface ResultListener {

    void onError(InvalidParamError result);

    void onCircles(List list);
}
