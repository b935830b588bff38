/*
 * Loads circles inside a box given by lower-left and upper-right corners, answering through a
 * ResultCallback2.
 */
package com.pridevia.bluedot.domain.callback;

import com.pridevia.bluedot.domain.entity.Location;

public interface RouteListener {

    void loadCircles(Location lowerLeft, Location upperRight, ResultCallback2 listener);
}
