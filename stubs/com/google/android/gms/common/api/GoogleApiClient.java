// Stand-in for Google Play services (play-services-base), which no registry here serves.
// Used by the location stand-in; only the members this app uses.
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A client whose connection is the device's LocationManager. connect() reports on the main
 * thread: onConnected when the context has a LocationManager, else onConnectionFailed.
 */
public abstract class GoogleApiClient {

    public abstract void connect();

    /** The context given to the Builder. */
    public abstract Context getContext();

    public interface ConnectionCallbacks {

        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {

        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            connectionCallbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        /** Every API here is served by the LocationManager, so the choice changes nothing. */
        public Builder addApi(Api<? extends Api.ApiOptions.NotRequiredOptions> api) {
            return this;
        }

        public GoogleApiClient build() {
            final List<ConnectionCallbacks> callbacks = new ArrayList<>(connectionCallbacks);
            final List<OnConnectionFailedListener> failed = new ArrayList<>(failedListeners);
            return new GoogleApiClient() {
                @Override
                public void connect() {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (context.getSystemService(Context.LOCATION_SERVICE) instanceof LocationManager) {
                                for (ConnectionCallbacks callback : callbacks) {
                                    callback.onConnected(null);
                                }
                            } else {
                                for (OnConnectionFailedListener listener : failed) {
                                    listener.onConnectionFailed(new ConnectionResult());
                                }
                            }
                        }
                    });
                }

                @Override
                public Context getContext() {
                    return context;
                }
            };
        }
    }
}
