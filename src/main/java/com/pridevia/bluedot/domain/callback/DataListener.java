/*
 * Receives a single Place; EntityListener.onEntity is where such a listener is handed over.
 */
package com.pridevia.bluedot.domain.callback;

import com.pridevia.bluedot.domain.entity.Place;

public interface DataListener {

    void onItem(Place place);
}
