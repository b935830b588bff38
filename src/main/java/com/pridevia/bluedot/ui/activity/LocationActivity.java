/*
 * Wraps the Play services fused location provider so subclass screens can pass location fixes on
 * to LocationListener2 callbacks. Adding a listener builds and connects a GoogleApiClient.
 * onConnected then asks the settings API whether the request from createLocationRequest can be
 * met. checkSettings turns a settings Status into starting updates, showing the system resolution
 * dialog or notifying listeners, and the dialog's answer comes back through onActivityResult.
 * Accepted fixes are kept in lastLocation and sent to every registered listener.
 */
package com.pridevia.bluedot.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.LocationManager;
import android.os.Bundle;

import com.pridevia.bluedot.util.CountryLookup;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Feeds one fused location stream to any number of LocationListener2s. The list is created on
 * the first addListener and set to null by stopUpdates(), so every loop checks it.
 * CopyOnWriteArrayList lets removal happen during iteration without
 * ConcurrentModificationException.
 */
public class LocationActivity extends android.support.v7.app.AppCompatActivity implements LocationSource,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    /**
     * Replaced by each buildApiClient call and null until the first listener is added, which is
     * why stopUpdates checks it.
     */
    private GoogleApiClient apiClient;
    /**
     * Loops read the current list at call time, so a listener added after updates started still
     * hears later fixes and failures.
     */
    private CopyOnWriteArrayList<LocationListener2> locationListeners;
    /**
     * Last fix accepted by CountryLookup.isBetterLocation; it stays null until one is accepted and
     * is what getLastLocation returns.
     */
    private android.location.Location lastLocation;

    /**
     * RESOLUTION_REQUIRED shows the settings dialog under request code 100, answered in
     * onActivityResult. If the dialog cannot start, listeners get onUpdatesFailed. Status codes not
     * listed here are ignored.
     */
    void checkSettings(Status status) {
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    status.startResolutionForResult(this, 100);
                } catch (IntentSender.SendIntentException e) {
                    if (locationListeners != null) {
                        for (LocationListener2 listener : locationListeners) {
                            listener.onUpdatesFailed();
                        }
                    }
                }
                break;
            case LocationSettingsStatusCodes.SUCCESS:
                // SUCCESS means the current settings already satisfy the request, so updates start
                // at once with a fresh request of the same parameters.
                startLocationUpdates(createLocationRequest());
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                // The settings cannot be changed through a dialog here, so the GPS provider state
                // is read from the system LocationManager to choose between starting anyway and
                // reporting onGpsDisabled.
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    startLocationUpdates(createLocationRequest());
                } else if (locationListeners != null) {
                    for (LocationListener2 listener : locationListeners) {
                        listener.onGpsDisabled();
                    }
                }
                break;
        }
    }


    @Override
    public void addListener(LocationListener2 locationListener) {
        // The first listener after construction, or after stopUpdates, gets a fresh list.
        if (locationListeners == null) {
            locationListeners = new CopyOnWriteArrayList<>();
        }
        locationListeners.add(locationListener);
        // Runs on every add, so a second listener builds and connects another client that replaces
        // apiClient, and the settings check and update request run again through onConnected.
        buildApiClient();
    }

    /**
     * Listeners hear onUpdatesStarted only after updates have been requested.
     */
    protected void startLocationUpdates(LocationRequest locationRequest) {
        // This activity is the registered LocationListener, so fixes arrive in onLocationChanged
        // below and not at the LocationListener2s directly.
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        if (locationListeners != null) {
            for (LocationListener2 listener : locationListeners) {
                listener.onUpdatesStarted();
            }
        }
    }

    @Override
    public void removeListener(LocationListener2 locationListener) {
        if (locationListeners != null) {
            // Finds the first element equal to the argument and removes it, and the break stops
            // after one removal, so a listener added twice stays registered once.
            for (LocationListener2 listener : locationListeners) {
                if (listener.equals(locationListener)) {
                    locationListeners.remove(locationListener);
                    break;
                }
            }
        }
    }

    protected synchronized void buildApiClient() {
        // The activity supplies the context and both callback interfaces, so connection success,
        // suspension and failure all land in this class.
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        // connect() returns before the connection is made, so updates are only requested after
        // onConnected fires.
        apiClient.connect();
    }

    @Override
    public void stopUpdates() {
        if (apiClient != null) {
            // Unregisters only when a client exists, because updates are only ever requested
            // through apiClient.
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
        // After this, the notification loops find null and skip, while a later addListener creates
        // a new list and a new client.
        locationListeners = null;
    }

    @Override
    public android.location.Location getLastLocation() {
        return lastLocation;
    }

    protected LocationRequest createLocationRequest() {
        // Asks for a fix about every 5000 ms and accepts fixes as often as every 500 ms, at
        // balanced power accuracy rather than high accuracy.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(5000L);
        locationRequest.setFastestInterval(500L);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        return locationRequest;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LocationSettingsStates.fromIntent(data);
        // 100 must match the request code used in checkSettings; other codes and results are
        // ignored.
        switch (requestCode) {
            case 100:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // All required changes were successfully made
                        startLocationUpdates(createLocationRequest());
                        break;
                    case Activity.RESULT_CANCELED:
                        // The user was asked to change settings, but chose not to
                        if (locationListeners != null) {
                            for (LocationListener2 listener : locationListeners) {
                                listener.onSettingsDeclined();
                            }
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // The settings check uses the same parameters as the later update request, so a SUCCESS
        // here means that request can be served.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(createLocationRequest());
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build());
        // The outcome goes to a LocationSettingsCallback that holds this activity; checkSettings
        // is the method here that branches on such a Status.
        result.setResultCallback(new LocationSettingsCallback(this));
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Listeners are only told that updates failed, and this method makes no attempt to
        // reconnect.
        if (locationListeners != null) {
            for (LocationListener2 listener : locationListeners) {
                listener.onUpdatesFailed();
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection is reported to listeners in the same way as a failed one.
        if (locationListeners != null) {
            for (LocationListener2 listener : locationListeners) {
                listener.onUpdatesFailed();
            }
        }
    }

    /**
     * Compared with the stored lastLocation: the fused provider's last fix is already this one.
     * Only when isBetterLocation returns true is the fix stored and forwarded.
     */
    @Override
    public void onLocationChanged(android.location.Location location) {
        if (CountryLookup.isBetterLocation(location, lastLocation)) {
            lastLocation = location;
            if (locationListeners != null) {
                for (LocationListener2 listener : locationListeners) {
                    listener.onLocationChanged(lastLocation);
                }
            }
        }
    }
}
