/*
 * Holds three Locations, origin, destination and waypoint, set only in the constructor with no
 * null checks and exposed through getters with no setters. RouteLoader.saveBounds takes a Route to
 * store, and RouteLoadCallback.onPointLoaded delivers one back; the getters return the stored
 * Location references, not copies.
 */
package com.pridevia.bluedot.domain.callback;

import com.pridevia.bluedot.domain.entity.Location;

public class Route {

    private Location origin;
    private Location destination;
    private Location waypoint;

    public Route(Location origin, Location destination, Location waypoint) {
        this.origin = origin;
        this.destination = destination;
        this.waypoint = waypoint;
    }

    public Location getOrigin() {
        return origin;
    }

    public Location getDestination() {
        return destination;
    }

    public Location getWaypoint() {
        return waypoint;
    }
}
