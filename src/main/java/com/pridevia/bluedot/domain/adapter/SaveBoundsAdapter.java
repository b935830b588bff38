/*
 * Relays the RouteLoader's onDone as onBoundsSaved. LocationBoundsStore calls onDone after every
 * saveBounds, whether it persisted the route or not.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.RouteDoneListener;

class SaveBoundsAdapter implements RouteDoneListener {
    final BoundsSaveUseCase owner;

    final SaveBoundsListener listener;

    SaveBoundsAdapter(BoundsSaveUseCase owner, SaveBoundsListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onDone() {
        listener.onBoundsSaved();
    }
}
