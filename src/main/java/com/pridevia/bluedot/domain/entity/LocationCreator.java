/*
 * Location's Parcel constructor does the reading; newArray gives a Location array of the asked
 * size with every slot null.
 */
package com.pridevia.bluedot.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Location from what Location.writeToParcel wrote.
 */
class LocationCreator implements Parcelable.Creator<Location> {

    @Override
    public Location createFromParcel(Parcel in) {
        return new Location(in);
    }

    @Override
    public Location[] newArray(int size) {
        return new Location[size];
    }
}
