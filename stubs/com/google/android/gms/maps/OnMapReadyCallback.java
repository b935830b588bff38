// Stand-in for Google Play services maps (play-services-maps), which no registry here serves.
// No map renderer here; only the members this app uses.
package com.google.android.gms.maps;

/**
 * Receives the GoogleMap of SupportMapFragment.getMapAsync.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
