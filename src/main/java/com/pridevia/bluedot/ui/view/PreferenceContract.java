package com.pridevia.bluedot.ui.view;

/**
 * Preference screen, driven by LocationListPresenter.
 */
public interface PreferenceContract {

    void showDistance(int distance);

    void showFuzzyDialog();

    void showNotSet();
}
