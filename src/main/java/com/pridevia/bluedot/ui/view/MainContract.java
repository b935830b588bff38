package com.pridevia.bluedot.ui.view;

/**
 * Main screen, driven by VisibilityPresenter.
 */
public interface MainContract {

    void showComments();

    void showMap();
}
