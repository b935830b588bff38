/*
 * Plain data holder for a place: name, country code, capital and latitude and longitude as
 * doubles, all filled through setters after the implicit no-argument constructor. Coordinates read
 * 0.0 and strings null until set, and only the coordinates and country code have getters.
 */
package com.pridevia.bluedot.domain.entity;

public class Place {

    private String name, countryCode, capital;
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

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
