/*
 * Persists one map bounds Route of centre, lower-left and upper-right as three Gson JSON strings
 * in the "prefs" SharedPreferences, and also keeps the last route in the bounds field. loadBounds
 * prefers a complete stored triple. When there is none, it uses the field, and it reports through
 * onPointLoaded or, with nothing at all, onPointStart. saveBounds always updates the field and
 * calls onDone. It writes preferences only when save is true.
 */
package com.pridevia.bluedot.data.cloud;

import android.content.Context;
import android.content.SharedPreferences;

import com.pridevia.bluedot.GeoChatApplication;
import com.pridevia.bluedot.domain.callback.Route;
import com.pridevia.bluedot.domain.callback.RouteDoneListener;
import com.pridevia.bluedot.domain.callback.RouteLoadCallback;
import com.pridevia.bluedot.domain.callback.RouteLoader;
import com.pridevia.bluedot.domain.entity.Location;
import com.google.gson.Gson;

public class LocationBoundsStore implements RouteLoader {
    /**
     * Last route loaded from storage or given to saveBounds in this instance; null until one of
     * them sets it.
     */
    private Route bounds;

    @Override
    public void loadBounds(RouteLoadCallback callback) {
        SharedPreferences preferences = GeoChatApplication.getInstance().getSharedPreferences(
                "prefs", Context.MODE_PRIVATE);
        // A missing key yields "" here, so Gson gives a null Location for it.
        String centerJson = preferences.getString("center_location", "");
        String lowerLeftJson = preferences.getString("lower_left_location", "");
        String upperRightJson = preferences.getString("upper_right_location", "");
        Gson gson = new Gson();
        Location centerLocation = gson.fromJson(centerJson, Location.class);
        Location lowerLeftLocation = gson.fromJson(lowerLeftJson, Location.class);
        Location upperRightLocation = gson.fromJson(upperRightJson, Location.class);
        // If any one of the three is missing, the stored values are ignored and the field keeps
        // its earlier route.
        if (centerLocation != null && lowerLeftLocation != null && upperRightLocation != null) {
            bounds = new Route(centerLocation, lowerLeftLocation, upperRightLocation);
        }
        // Falls back to the bounds kept in memory when nothing complete is stored
        if (bounds != null) {
            callback.onPointLoaded(bounds);
        } else {
            callback.onPointStart();
        }
    }

    @Override
    public void saveBounds(Route route, boolean save, RouteDoneListener listener) {
        // Set before the save check, so a later loadBounds with nothing stored still returns this
        // route when save is false.
        bounds = route;
        if (save) {
            Gson gson = new Gson();
            // Origin, destination and waypoint hold centre, lower-left and upper-right, the order
            // loadBounds passes back to Route.
            String centerJson = gson.toJson(route.getOrigin());
            String lowerLeftJson = gson.toJson(route.getDestination());
            String upperRightJson = gson.toJson(route.getWaypoint());
            SharedPreferences prefs = GeoChatApplication.getInstance().getSharedPreferences(
                    "prefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("center_location", centerJson);
            editor.putString("lower_left_location", lowerLeftJson);
            editor.putString("upper_right_location", upperRightJson);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so onDone may run before the disk write ends.
            editor.apply();
        }
        // Called on both paths, persisted or not; there is no failure callback.
        listener.onDone();
    }
}
