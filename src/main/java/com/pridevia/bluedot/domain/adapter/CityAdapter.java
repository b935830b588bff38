/*
 * Turns the repository's single onItem result into CityListener calls: a null place becomes
 * onCityMissing, any other place onCityFound. The owner field is kept but not read here.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.DataListener;
import com.pridevia.bluedot.domain.entity.Place;

class CityAdapter implements DataListener {
    final CityUseCase owner;

    final CityListener listener;

    CityAdapter(CityUseCase owner, CityListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onItem(Place city) {
        if (city == null) {
            listener.onCityMissing();
        } else {
            listener.onCityFound(city);
        }
    }
}
