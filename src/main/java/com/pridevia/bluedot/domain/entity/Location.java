/*
 * Circle on the map, a LatLng center with an integer radius, made Parcelable so it can travel
 * inside a Comment parcel. The parcel constructor and writeToParcel both use the order center then
 * radius, and equals compares the two values.
 */
package com.pridevia.bluedot.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public class Location implements Parcelable {

    public static final Creator<Location> CREATOR = new LocationCreator();
    private int radius = 20000;
    private LatLng center;

    Location(Parcel in) {
        center = in.readParcelable(LatLng.class.getClassLoader());
        radius = in.readInt();
    }

    public Location(LatLng center, int radius) {
        this.center = center;
        this.radius = radius;
    }

    public LatLng getCenter() {
        return center;
    }

    public int getRadius() {
        return radius;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Location) {
            Location other = (Location) o;
            // Coordinates are compared as exact doubles, so centers at 10.0 and 10.0000001 differ
            // even with the same radius; both centers must be non-null, or this line throws
            // NullPointerException.
            return radius == other.radius && center.latitude == other.center.latitude && center.longitude == other.center.longitude;
        }
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike Comment, which writes nested Parcelables with 0, the caller's flags are passed on
        // to the LatLng.
        dest.writeParcelable(center, flags);
        dest.writeInt(radius);
    }
}
