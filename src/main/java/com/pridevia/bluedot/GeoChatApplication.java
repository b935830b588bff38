package com.pridevia.bluedot;

import android.app.Application;

import com.parse.Parse;

/**
 * Connects Parse to the backend named in the string resources. The stores reach the app's
 * "prefs" file through getInstance().
 */
public class GeoChatApplication extends Application {

    private static GeoChatApplication instance;

    public static GeoChatApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());
    }
}
