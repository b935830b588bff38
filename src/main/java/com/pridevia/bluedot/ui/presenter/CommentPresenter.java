/*
 * Posts a comment or reply, optionally placing it near the device location. sendComment requests
 * bounds, and onPointLoaded builds the pending comment. onPointLoaded either saves the comment
 * directly or, when a location is held, loads settings, which reach onSettingsLoaded. From there
 * the comment goes to submitComment, directly or through the send dialog and submitWithFuzzyLevel,
 * and submitComment fuzzes the position before saving. Separately, locationFound and
 * awaitingLocation track the location toggle: toggleLocationSearch registers with the
 * LocationSource, onUpdatesStarted arms the wait and the first fix completes it. The GPS, failure
 * and decline callbacks reset both flags.
 */
package com.pridevia.bluedot.ui.presenter;

import android.location.LocationManager;
import android.text.TextUtils;

import com.pridevia.bluedot.domain.adapter.CommentListener;
import com.pridevia.bluedot.domain.adapter.CommentRequestUseCase;
import com.pridevia.bluedot.domain.adapter.LocationRequester;
import com.pridevia.bluedot.domain.adapter.RouteCallback;
import com.pridevia.bluedot.domain.adapter.CommentSaveUseCase;
import com.pridevia.bluedot.domain.adapter.RouteRequester;
import com.pridevia.bluedot.domain.callback.LocationState;
import com.pridevia.bluedot.domain.callback.Route;
import com.pridevia.bluedot.domain.entity.Comment;
import com.pridevia.bluedot.domain.entity.Location;
import com.pridevia.bluedot.domain.entity.mapper.LocationMapper;
import com.pridevia.bluedot.ui.activity.LocationListener2;
import com.pridevia.bluedot.ui.activity.LocationSource;
import com.pridevia.bluedot.ui.view.CommentPresenterView;
import com.pridevia.bluedot.util.GeoUtils;
import com.google.android.gms.maps.model.LatLng;

/**
 * Coordinates between various view and data classes
 */
public class CommentPresenter implements CommentListener, RouteCallback, LocationListener2 {

    /**
     * Built in onPointLoaded; submitComment clears it after saving.
     */
    private Comment pendingComment;
    private Comment parentComment;
    private CommentPresenterView view;
    private RouteRequester dataSource;
    private CommentSaveUseCase repository;
    private LocationMapper locationMapper;
    private LocationSource navigator;
    private Location location;
    /**
     * locationFound means a fix is held and shown as on. awaitingLocation means updates have
     * started and the first fix is still to come. returningFromMap suppresses one GPS dialog.
     */
    private boolean locationFound, awaitingLocation, returningFromMap;
    private Route savedArea;
    private String text;
    private CommentRequestUseCase commentUseCase;
    private LocationRequester locationProvider;
    /**
     * Settings from the last onSettingsLoaded call; submitWithFuzzyLevel writes the user's choice
     * back into it.
     */
    private LocationState pendingResult;

    public CommentPresenter(CommentPresenterView view, RouteRequester dataSource, CommentSaveUseCase repository, LocationManager locationManager, LocationMapper locationMapper, LocationSource navigator, LocationRequester locationProvider, CommentRequestUseCase commentUseCase) {
        this.view = view;
        this.repository = repository;
        this.dataSource = dataSource;
        this.locationMapper = locationMapper;
        this.navigator = navigator;
        this.locationProvider = locationProvider;
        this.commentUseCase = commentUseCase;
    }

    /**
     * With the setting off, the comment goes to the send dialog instead of being submitted here,
     * and submitWithFuzzyLevel carries that path on.
     */
    void onSettingsLoaded(LocationState result) {
        pendingResult = result;
        if(!pendingResult.enabled){
            view.showSendDialog(pendingComment);
        } else {
            submitComment(pendingComment, pendingResult.zoom);
        }

    }

    /**
     * source is the stored or chosen zoom value. randomNearby receives source / 4 and source: with
     * 400 it gets 100 and 400, and with 10, integer division gives 2 and 10. This method relies on
     * savedArea from onPointLoaded.
     */
    private void submitComment(Comment pendingComment, int source) {
        LatLng exactLatLng = pendingComment.getTarget().getCenter();
        Location fuzzedLocation = new Location(GeoUtils.randomNearby(exactLatLng, source / 4, source), 0);

        float distance = GeoUtils.distanceMeters(pendingComment.getTarget(), savedArea.getOrigin());
        // Only a top-level comment whose target is inside the saved area and nearer than source to
        // its origin also gets the fuzzed point as its location. With source 400, a target 250
        // away moves, while one 500 away keeps the origin. A reply keeps the parent's location.
        // The target is replaced in every case.
        if(parentComment == null && GeoUtils.isWithinBounds(pendingComment.getTarget(), savedArea) && distance < source){
            pendingComment.setLocation(fuzzedLocation);
        }
        pendingComment.setTarget(fuzzedLocation);
        repository.saveComment(pendingComment, this);
        // This clears the field, not the parameter of the same name.
        this.pendingComment = null;
    }

    /**
     * Starts a search when no fix is held. Otherwise it switches location off and drops the held
     * fix, so the next toggle searches again.
     */
    public void toggleLocationSearch(){
        if(!locationFound){
            view.showSearchingLocation();
            navigator.addListener(this);
        } else {
            navigator.stopUpdates();
            awaitingLocation = false;
            locationFound = false;
            location = null;
            view.showLocationOff();
        }
    }

    @Override
    public void onLocationChanged(android.location.Location lastLocation) {
        // Only the first fix after onUpdatesStarted is taken. Later fixes are ignored until the flag is
        // set again.
        if(awaitingLocation) {
            location = locationMapper.map(lastLocation);
            awaitingLocation = false;
            locationFound = true;
            view.showLocationOn();
        }
    }

    @Override
    public void onPointLoaded(Route point) {
        savedArea = point;
        pendingComment = new Comment("");
        if(parentComment != null) {
            pendingComment.setParent(parentComment);
            pendingComment.setLocation(parentComment.getLocation());
        } else {
            pendingComment.setLocation(point.getOrigin());
        }
        pendingComment.setLabel(text);

        // A held fix is refreshed from the navigator's last known location before use.
        if(locationFound && navigator.getLastLocation() != null){
            location = locationMapper.map(navigator.getLastLocation());
        }

        // location can be non-null without locationFound, for example when set by setLocation. Any
        // non-null value routes the comment through loadLocation; otherwise the comment is saved
        // without setTarget.
        if(location != null){
            pendingComment.setTarget(location);
            locationProvider.loadLocation(new PresenterCallback(this));
        } else {
            repository.saveComment(pendingComment, this);
        }
    }

    @Override
    public void onCommentSaved(Comment comment) {
        view.showComment(comment);
    }

    /**
     * The chosen values are persisted only if settings were loaded earlier, and NoOpCallback
     * discards the result of that save.
     */
    public void submitWithFuzzyLevel(Comment comment, boolean enabled, int zoom) {
        if(pendingResult != null){
            pendingResult.enabled = enabled;
            pendingResult.zoom = zoom;
            commentUseCase.saveLocationState(pendingResult, new NoOpCallback(this));
        }
        submitComment(comment, zoom);
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void sendComment(String text, Comment parentComment) {
        // Empty or null text is ignored without any feedback from the view.
        if(!TextUtils.isEmpty(text)) {
            this.text = text;
            this.parentComment = parentComment;
            view.showProgress();
            dataSource.loadBounds(this);
        }
    }

    public void setAwaitingLocation(boolean awaitingLocation) {
        this.awaitingLocation = awaitingLocation;
    }

    @Override
    public void onPointStart() {
        view.hideProgress();
    }

    @Override
    public void onCommentFailed(Comment comment) {
        view.hideProgress();
    }

    @Override
    public void onUpdatesStarted() {
        awaitingLocation = true;
    }

    public void openReply(Comment comment) {
        view.openReplyScreen(comment, location, awaitingLocation);
    }

    @Override
    public void onSettingsDeclined() {
        locationFound = false;
        awaitingLocation = false;
        view.showLocationOff();
    }

    public void onResumeMap() {
        // Still waiting for a fix, so listen again and mark the return so that onGpsDisabled
        // skips showEnableGpsDialog once.
        if (navigator != null && awaitingLocation) {
            returningFromMap = true;
            locationFound = false;
            view.showSearchingLocation();
            navigator.addListener(this);
        } else {
            // With no pending wait, a fix held from before is shown as on again.
            if(location != null){
                locationFound = true;
                view.showLocationOn();
            }
        }
    }

    @Override
    public void onGpsDisabled() {
        locationFound = false;
        awaitingLocation = false;
        view.showLocationOff();
        // The flag is cleared here, so only the first onGpsDisabled after onResumeMap is skipped.
        if(!returningFromMap) {
            view.showEnableGpsDialog();
        } else {
            returningFromMap = false;
        }
    }

    @Override
    public void onUpdatesFailed() {
        locationFound = false;
        awaitingLocation = false;
        view.showLocationOff();
    }

    public void goBack() {
        view.returnToMain(location, awaitingLocation);
    }
}
