package com.pridevia.bluedot.data.cloud;

import com.pridevia.bluedot.GeoChatApplication;
import com.pridevia.bluedot.domain.callback.DataListener;
import com.pridevia.bluedot.domain.callback.EntityListener;
import com.pridevia.bluedot.util.CountryLookup;

/**
 * The country of the SIM (or network), or null when it is not found.
 */
public class LocationProvider implements EntityListener {

    @Override
    public void onEntity(DataListener listener) {
        listener.onItem(CountryLookup.findCurrentCountry(GeoChatApplication.getInstance()));
    }
}
