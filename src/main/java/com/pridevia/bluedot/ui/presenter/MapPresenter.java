/*
 * Runs the map screen on top of LocatingPresenter's one-shot location lookup. When the map is
 * ready it is shown, the saved bounds are requested to frame the camera, and the LocationState is
 * loaded to show the welcome dialog once. Each camera change builds a Route from the target and
 * the two corners and saves it. Only when the save reports back is that area searched and its
 * circles redrawn. findMyLocation reuses locate, and the fix moves the camera, which feeds the
 * same save-then-search path.
 */
package com.pridevia.bluedot.ui.presenter;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.pridevia.bluedot.data.error.InvalidParamError;
import com.pridevia.bluedot.domain.adapter.AreaSearchUseCase;
import com.pridevia.bluedot.domain.adapter.BoundsSaveUseCase;
import com.pridevia.bluedot.domain.adapter.CommentRequestUseCase;
import com.pridevia.bluedot.domain.adapter.CommentsListener;
import com.pridevia.bluedot.domain.adapter.LocationCallback;
import com.pridevia.bluedot.domain.adapter.LocationRequester;
import com.pridevia.bluedot.domain.adapter.ResultListener;
import com.pridevia.bluedot.domain.adapter.RouteCallback;
import com.pridevia.bluedot.domain.adapter.RouteRequester;
import com.pridevia.bluedot.domain.adapter.SaveBoundsListener;
import com.pridevia.bluedot.domain.callback.LocationState;
import com.pridevia.bluedot.domain.callback.Route;
import com.pridevia.bluedot.domain.entity.Location;
import com.pridevia.bluedot.domain.entity.mapper.LocationMapper;
import com.pridevia.bluedot.ui.activity.LocationSource;
import com.pridevia.bluedot.ui.view.MapContract;
import com.pridevia.bluedot.util.GeoUtils;

import java.util.List;

/**
 * The map: opens on the saved area, and each camera move saves the visible area as the new one and
 * shows circles where its comments are.
 */
public class MapPresenter extends LocatingPresenter implements OnMapReadyCallback, RouteCallback, LocationCallback, CommentsListener, SaveBoundsListener, ResultListener {

    private MapContract view;
    private RouteRequester routeRequester;
    private BoundsSaveUseCase boundsSaveUseCase;
    private AreaSearchUseCase areaSearchUseCase;
    private LocationRequester locationRequester;
    private CommentRequestUseCase commentRequestUseCase;
    private LocationMapper locationMapper;

    /**
     * The area last seen on the map, in the saved order: centre, lower-left, upper-right.
     */
    private Route visibleArea;

    public MapPresenter(MapContract view, RouteRequester routeRequester, BoundsSaveUseCase boundsSaveUseCase, AreaSearchUseCase areaSearchUseCase, LocationRequester locationRequester, CommentRequestUseCase commentRequestUseCase, LocationSource locationSource, LocationMapper locationMapper) {
        super(locationSource);
        this.view = view;
        this.routeRequester = routeRequester;
        this.boundsSaveUseCase = boundsSaveUseCase;
        this.areaSearchUseCase = areaSearchUseCase;
        this.locationRequester = locationRequester;
        this.commentRequestUseCase = commentRequestUseCase;
        this.locationMapper = locationMapper;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        view.showMap(googleMap);
        // The two loads are independent. The bounds answer arrives through onPointStart or
        // onPointLoaded, and the state arrives through onLocation.
        routeRequester.loadBounds(this);
        locationRequester.loadLocation(this);
    }

    /**
     * No area is saved yet: the map stays where it is.
     */
    @Override
    public void onPointStart() {
    }

    @Override
    public void onPointLoaded(Route route) {
        view.fitBounds(route);
    }

    /**
     * The welcome dialog shows once; that it was shown is saved.
     */
    @Override
    public void onLocation(LocationState state) {
        if (!state.visible) {
            view.showWelcomeDialogIfReady();
            // The flag is set before the save so the stored state records that the dialog was
            // offered. The save's reply comes back to onCommentsLoaded, which ignores it.
            state.visible = true;
            commentRequestUseCase.saveLocationState(state, this);
        }
    }

    @Override
    public void onCommentsLoaded(LocationState locationState) {
        // saved; nothing to show
    }

    public void onCameraChanged(float zoom, LatLngBounds bounds, LatLng target) {
        // The field is replaced before the save, so a later onBoundsSaved or refresh searches the
        // newest camera area even if an earlier save is still pending.
        visibleArea = new Route(new Location(target, 0), new Location(bounds.southwest, 0),
                new Location(bounds.northeast, 0));
        boundsSaveUseCase.saveBounds(visibleArea, this);
    }

    @Override
    public void onBoundsSaved() {
        search();
    }

    public void refresh() {
        // Before the first camera change there is no area to search, so refresh does nothing.
        if (visibleArea != null) {
            search();
        }
    }

    private void search() {
        view.setLoadingVisible(true);
        // getDestination and getWaypoint are the second and third Route arguments, which are the
        // lower-left and upper-right corners set in onCameraChanged.
        areaSearchUseCase.searchArea(visibleArea.getDestination(), visibleArea.getWaypoint(), this);
    }

    @Override
    public void onCircles(List list) {
        view.setLoadingVisible(false);
        // Old circles are removed before the new list is drawn, so each search replaces the shown
        // set instead of adding to it.
        view.removeCircles();
        view.showCircles(list);
    }

    @Override
    public void onError(InvalidParamError result) {
        view.showMessage(result.getMessage());
    }

    /**
     * "My location": the map moves to the area around the first fix, which the camera move then
     * saves.
     */
    public void findMyLocation() {
        view.showLoadingMessage();
        locate();
    }

    @Override
    void onFix(android.location.Location location) {
        // The fix is mapped to the app's Location type and framed with LOCAL_AREA_DEGREES, 0.1
        // degrees, on each side. fitBounds then moves the camera, and the camera change saves and
        // searches the new area.
        view.fitBounds(GeoUtils.boundsAround(locationMapper.map(location), LOCAL_AREA_DEGREES));
    }

    @Override
    void retry() {
        // After the settings screen the whole lookup starts again, loading message included.
        findMyLocation();
    }

    @Override
    void onGpsOff() {
        view.showEnableGpsDialog();
    }

    @Override
    void onLocationFailed() {
        view.showLoadLocationError();
    }
}
