/*
 * Operations the map screen offers MapPresenter: framing the camera on a Route, drawing and
 * removing Waypoint circles, a loading indicator, messages, and dialogs for the welcome, for
 * turning on GPS and for location errors.
 */
package com.pridevia.bluedot.ui.view;

import com.google.android.gms.maps.GoogleMap;
import com.pridevia.bluedot.domain.callback.Route;
import com.pridevia.bluedot.domain.entity.Waypoint;

import java.util.List;

/**
 * Map screen, driven by MapPresenter.
 */
public interface MapContract {

    void setZoom(int zoom);

    void fitBounds(Route route);

    void showMap(GoogleMap map);

    void showMessage(String message);

    void showCircles(List<Waypoint> circles);

    void setLoadingVisible(boolean visible);

    void removeCircles();

    void clearCircles();

    void showWelcomeDialogIfReady();

    void showLoadLocationError();

    void showLoadingMessage();

    void showEnableGpsDialog();
}
