/*
 * Outcome of CityUseCase.loadCity, chosen by CityAdapter from a nullable place.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.entity.Place;

public interface CityListener {
    void onCityMissing();

    void onCityFound(Place place);
}
