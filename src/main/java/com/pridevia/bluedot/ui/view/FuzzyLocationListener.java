package com.pridevia.bluedot.ui.view;

/**
 * Distance slider view, driven by DistancePresenter.
 */
public interface FuzzyLocationListener {

    void showDistance(int value);
}
