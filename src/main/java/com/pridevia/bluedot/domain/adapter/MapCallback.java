/*
 * Receives the raw map that MapRequester's loader delivers through MapCallbackAdapter.
 */
package com.pridevia.bluedot.domain.adapter;

import java.util.Map;

public interface MapCallback {

    void onMap(Map map);
}
