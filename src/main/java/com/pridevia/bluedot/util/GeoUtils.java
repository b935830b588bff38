package com.pridevia.bluedot.util;

import com.pridevia.bluedot.domain.callback.Route;
import com.pridevia.bluedot.domain.entity.Location;
import com.pridevia.bluedot.domain.entity.Place;
import com.google.android.gms.maps.model.LatLng;

import java.util.Random;

public class GeoUtils {
    /**
     * Example: Math.PI radians gives 180.0.
     */
    private static double toDegrees(double radians) {
        return 180.0 * radians / Math.PI;
    }

    // Half-size in degrees of the box around a country's point
    public static double countryRadius(String country) {
        // country must be non-null; matching ignores case, so "ru" also gives 30.
        if ("RU".equals(country.toUpperCase())) {
            return 30D;
        } else if ("CA".equals(country.toUpperCase())) {
            return 30D;
        } else if ("US".equals(country.toUpperCase())) {
            return 30D;
        } else if ("CN".equals(country.toUpperCase())) {
            return 20D;
        } else if ("BR".equals(country.toUpperCase())) {
            return 20D;
        }
        return 15D;
    }

    public static float distanceMeters(Location first, Location second) {
        return distanceBetween(first.getCenter(), second.getCenter());
    }

    /**
     * Returns metres along the Earth's surface via android.location.Location.distanceTo.
     */
    private static float distanceBetween(LatLng center, LatLng point) {
        android.location.Location location = new android.location.Location("");
        location.setLongitude(center.longitude);//origin
        location.setLatitude(center.latitude);//origin
        android.location.Location pointLocation = new android.location.Location("");
        pointLocation.setLatitude(point.latitude);
        pointLocation.setLongitude(point.longitude);
        return location.distanceTo(pointLocation);
    }

    /**
     * Square box of plus or minus offset degrees: centre (10, 20) with offset 15 gives lower-left
     * (-5, 5) and upper-right (25, 35). The Route order is centre, lower-left, upper-right, as
     * isWithinBounds expects. The box stops at longitude -180 and 180, so its corners keep that
     * order.
     */
    public static Route boundsAround(Location location, double offset) {
        LatLng center = location.getCenter();
        LatLng to = new LatLng(center.latitude - offset, Math.max(center.longitude - offset, -180));
        LatLng from = new LatLng(center.latitude + offset, Math.min(center.longitude + offset, 180));
        Location toLocation = new Location(to, 0);
        Location fromLocation = new Location(from, 0);
        Location centerLocation = new Location(center, 0);
        return new Route(centerLocation, toLocation, fromLocation);
    }

    /**
     * The place's country code, as CountryLookup sets it, picks the box size.
     */
    public static Route boundsOfCity(Place city) {
        LatLng center = new LatLng(city.getLatitude(), city.getLongitude());
        Location cityLocation = new Location(center, 0);
        double countryRadius = countryRadius(city.getCountryCode());
        return boundsAround(cityLocation, countryRadius);
    }

    // Point reached from latLng along a bearing (degrees) after a distance in km
    private static LatLng offsetLatLng(LatLng latLng, double bearingDegrees, double distance) {
        // Kilometres over the 6371 km Earth radius give the angular distance: 6.371 km is 0.001
        // rad.
        distance /= 6371.0;
        double bearing = toRadians(bearingDegrees);
        double lat1 = toRadians(latLng.latitude);
        double lon1 = toRadians(latLng.longitude);
        double lat2 = Math.asin(
                Math.sin(lat1) * Math.cos(distance) +
                        Math.cos(lat1) * Math.sin(distance) * Math.cos(bearing)
        );
        double x = Math.cos(distance) - Math.sin(lat1) * Math.sin(lat2);
        double y = Math.sin(bearing) * Math.sin(distance) * Math.cos(lat1);
        double lon2 = lon1 + Math.atan2(y, x);
        double degreeLat = toDegrees(lat2);
        double degreeLon = toDegrees(lon2);
        return new LatLng(degreeLat, degreeLon);
    }

    private static double toRadians(double degrees) {
        return (degrees * Math.PI) / 180;
    }

    public static LatLng randomNearby(LatLng location, int minMeters, int maxMeters) {
        Random random = new Random();
        // Requires maxMeters > minMeters, else nextInt throws; the result lies in [minMeters,
        // maxMeters), e.g. 100 and 500 give 100 to 499 m.
        int nextPoint = random.nextInt(maxMeters - minMeters) + minMeters;
        int azimuth = random.nextInt(360);
        double distanceKm = nextPoint / 1000D;
        return offsetLatLng(location, azimuth, distanceKm);
    }

    /**
     * Null bounds count as not within. Destination is the lower corner, waypoint the upper.
     */
    public static boolean isWithinBounds(Location location, Route bounds) {
        if (bounds != null) {
            LatLng latLng = location.getCenter();
            return isInside(
                    latLng,
                    bounds.getDestination().getCenter(),
                    bounds.getWaypoint().getCenter());
        }
        return false;
    }

    /**
     * @param point Origin LatLng point
     * @param a     lower bounds corner
     * @param b     upper bounds corner
     * @return true if point is bounded by a and b
     */
    public static boolean isInside(LatLng point, LatLng a, LatLng b) {
        // Strict comparisons: a point on an edge is outside, and swapped corners match nothing.
        return (point.latitude > a.latitude
                && point.latitude < b.latitude
                && point.longitude > a.longitude
                && point.longitude < b.longitude);
    }
}
