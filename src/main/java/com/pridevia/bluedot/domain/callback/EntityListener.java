/*
 * Accepts a DataListener, the receiver of individual Place items.
 */
package com.pridevia.bluedot.domain.callback;

public interface EntityListener {

    void onEntity(DataListener listener);
}
