package com.pridevia.bluedot.data.parse.mapper;

import com.pridevia.bluedot.domain.entity.Location;
import com.pridevia.bluedot.domain.entity.Waypoint;
import com.google.android.gms.maps.model.LatLng;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;

/**
 * One map circle per comment, around its location.
 */
public class IntensityMapper {

    /**
     * Metres; the domain Location's own default radius.
     */
    private static final int RADIUS = 20000;

    /**
     * order is the comment's rank in the search, 0 for the newest.
     */
    public Waypoint map(ParseObject comment, int order) {
        ParseGeoPoint point = comment.getParseGeoPoint("location");
        return new Waypoint(order, new Location(new LatLng(point.getLatitude(), point.getLongitude()), RADIUS));
    }
}
