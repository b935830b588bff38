/*
 * Converts an Android location fix into the domain Location by keeping its latitude and longitude
 * as a LatLng and always passing 0 as the second argument.
 */
package com.pridevia.bluedot.domain.entity.mapper;

import com.pridevia.bluedot.domain.entity.Location;
import com.google.android.gms.maps.model.LatLng;

public class LocationMapper {

    public Location map(android.location.Location androidLocation) {
        LatLng position = new LatLng(androidLocation.getLatitude(), androidLocation.getLongitude());
        return new Location(position, 0);
    }
}
