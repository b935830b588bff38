/*
 * Pairs an integer order with a Location, both set once in the constructor with no check, so order
 * may be any int and the location may be null.
 */
package com.pridevia.bluedot.domain.entity;

public class Waypoint {

    private int order;
    private Location location;

    public Waypoint(int order, Location location) {
        this.order = order;
        this.location = location;
    }

    public int getOrder() {
        return order;
    }

    public Location getLocation() {
        return location;
    }
}
