/*
 * Asks the repository for the city through onEntity, passing a CityAdapter that reports found or
 * missing to the caller.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.EntityListener;

public class CityUseCase {
    private EntityListener cityRepo;

    public CityUseCase(EntityListener cityRepo) {
        this.cityRepo = cityRepo;
    }

    public void loadCity(CityListener listener) {
        cityRepo.onEntity(new CityAdapter(this, listener));
    }
}
