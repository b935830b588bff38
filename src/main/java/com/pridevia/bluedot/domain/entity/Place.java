package com.pridevia.bluedot.domain.entity;

/**
 * Mutable holder. The coordinates are plain doubles, so an unset Place reads as latitude 0.0 and
 * longitude 0.0.
 */
public class Place {

    private String name, address, phone;
    private double latitude, longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
