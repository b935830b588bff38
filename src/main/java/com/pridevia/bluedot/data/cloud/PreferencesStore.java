package com.pridevia.bluedot.data.cloud;

import android.content.Context;
import android.content.SharedPreferences;

import com.pridevia.bluedot.GeoChatApplication;
import com.pridevia.bluedot.domain.callback.LocationLoadCallback;
import com.pridevia.bluedot.domain.callback.LocationLoader;
import com.pridevia.bluedot.domain.callback.LocationState;
import com.pridevia.bluedot.domain.callback.LocationStateListener;

/**
 * Keeps the LocationState in the "prefs" file: enabled (the fuzzy distance is remembered), visible
 * (the map's welcome was shown) and zoom (the fuzzy distance in metres).
 */
public class PreferencesStore implements LocationLoader {

    @Override
    public void loadLocation(LocationLoadCallback callback) {
        SharedPreferences preferences = GeoChatApplication.getInstance().getSharedPreferences(
                "prefs", Context.MODE_PRIVATE);
        LocationState state = new LocationState();
        state.enabled = preferences.getBoolean("fuzzy_remembered", false);
        state.visible = preferences.getBoolean("welcome_shown", false);
        // Until a distance is saved: 250 m, the distance slider's starting value.
        state.zoom = preferences.getInt("fuzzy_distance", 250);
        callback.onLocationLoaded(state);
    }

    @Override
    public void saveLocationState(LocationState state, LocationStateListener listener) {
        SharedPreferences.Editor editor = GeoChatApplication.getInstance().getSharedPreferences(
                "prefs", Context.MODE_PRIVATE).edit();
        editor.putBoolean("fuzzy_remembered", state.enabled);
        editor.putBoolean("welcome_shown", state.visible);
        editor.putInt("fuzzy_distance", state.zoom);
        editor.apply();
        listener.onLocationState(state);
    }
}
