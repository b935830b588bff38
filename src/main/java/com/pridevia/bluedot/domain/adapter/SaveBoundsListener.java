/*
 * Completion of BoundsSaveUseCase.saveBounds; there is no failure callback.
 */
package com.pridevia.bluedot.domain.adapter;

public interface SaveBoundsListener {
    void onBoundsSaved();
}
