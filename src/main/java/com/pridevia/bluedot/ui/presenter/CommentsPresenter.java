package com.pridevia.bluedot.ui.presenter;

import com.pridevia.bluedot.data.cloud.ParseCommentRepository;
import com.pridevia.bluedot.domain.adapter.BoundsSaveUseCase;
import com.pridevia.bluedot.domain.adapter.CommentPageListener;
import com.pridevia.bluedot.domain.adapter.CommentSearchUseCase;
import com.pridevia.bluedot.domain.adapter.CommentVoteUseCase;
import com.pridevia.bluedot.domain.adapter.MapCallback;
import com.pridevia.bluedot.domain.adapter.MapRequester;
import com.pridevia.bluedot.domain.adapter.RouteCallback;
import com.pridevia.bluedot.domain.adapter.RouteRequester;
import com.pridevia.bluedot.domain.adapter.SaveBoundsListener;
import com.pridevia.bluedot.domain.callback.Direction;
import com.pridevia.bluedot.domain.callback.Route;
import com.pridevia.bluedot.domain.entity.Comment;
import com.pridevia.bluedot.domain.entity.Location;
import com.pridevia.bluedot.domain.entity.mapper.LocationMapper;
import com.pridevia.bluedot.ui.activity.LocationSource;
import com.pridevia.bluedot.ui.listener.CommentActionListener;
import com.pridevia.bluedot.util.GeoUtils;

import java.util.List;
import java.util.Map;

/**
 * The comment list: the saved area, then the stored votes, then pages of the comments in that
 * area and of their replies. "My location" replaces the saved area with one around the device.
 */
public class CommentsPresenter extends LocatingPresenter implements RouteCallback, MapCallback, CommentPageListener, SaveBoundsListener {

    private CommentActionListener view;
    private CommentSearchUseCase searchUseCase;
    private RouteRequester routeRequester;
    private BoundsSaveUseCase boundsSaveUseCase;
    private CommentVoteUseCase voteUseCase;
    private MapRequester mapRequester;
    private LocationMapper locationMapper;

    private Route bounds;
    private Map<String, Direction> votes;
    private Comment selectedComment;

    public CommentsPresenter(CommentActionListener view, CommentSearchUseCase searchUseCase, RouteRequester routeRequester, BoundsSaveUseCase boundsSaveUseCase, CommentVoteUseCase voteUseCase, MapRequester mapRequester, LocationSource locationSource, LocationMapper locationMapper) {
        super(locationSource);
        this.view = view;
        this.searchUseCase = searchUseCase;
        this.routeRequester = routeRequester;
        this.boundsSaveUseCase = boundsSaveUseCase;
        this.voteUseCase = voteUseCase;
        this.mapRequester = mapRequester;
        this.locationMapper = locationMapper;
    }

    /**
     * Its replies are shown once the first page is in.
     */
    public void setSelectedComment(Comment selectedComment) {
        this.selectedComment = selectedComment;
    }

    public void reload() {
        view.showProgress();
        routeRequester.loadBounds(this);
    }

    /**
     * No area is saved yet.
     */
    @Override
    public void onPointStart() {
        view.hideProgress();
        view.showEmptyState();
    }

    @Override
    public void onPointLoaded(Route route) {
        bounds = route;
        mapRequester.loadMap(this);
    }

    @Override
    public void onMap(Map map) {
        votes = map;
        searchUseCase.searchComments(bounds.getDestination(), bounds.getWaypoint(), 0, this);
    }

    /**
     * The next page after loadMoreRow, which sits at offset: of the top level
     * when loadMoreRow has no parent, else of its parent's replies.
     */
    public void loadComments(Comment loadMoreRow, int offset) {
        view.showProgress();
        if (loadMoreRow.getParent() == null) {
            searchUseCase.searchComments(bounds.getDestination(), bounds.getWaypoint(), offset, this);
        } else {
            searchUseCase.loadCommentPage(loadMoreRow.getParent(), offset, this);
        }
    }

    public void loadReplies(Comment comment) {
        view.showProgress();
        searchUseCase.loadCommentPage(comment, 0, this);
    }

    @Override
    public void onSearchPage(List<Comment> comments, int page, int totalPageCount) {
        view.hideProgress();
        if (page == 0 && comments.isEmpty()) {
            view.showEmptyState();
            return;
        }
        // A later page replaces the load-more row, which sits where the page starts.
        if (page > 0) {
            view.removeItemAt(page);
        }
        view.showComments(comments, page, ParseCommentRepository.PAGE_SIZE, votes);
        if (page == 0 && selectedComment != null) {
            Comment comment = selectedComment;
            selectedComment = null;
            loadReplies(comment);
        }
    }

    @Override
    public void onCommentPage(List<Comment> comments, Comment comment, int page, int totalPageCount) {
        view.hideProgress();
        if (page > 0) {
            view.removeReply(comment, page);
        }
        view.appendReplies(comments, comment, page, ParseCommentRepository.PAGE_SIZE, votes);
    }

    @Override
    public void onPageError() {
        view.hideProgress();
        view.showError();
    }

    @Override
    public void onCommentMissing(Comment comment) {
        view.hideProgress();
        view.showError();
    }

    /**
     * A comment just sent: its sending is over.
     */
    public void showComment(Comment comment) {
        view.hideProgress();
        view.addComment(comment);
    }

    /**
     * @return true when location lies inside the saved area
     */
    public boolean isNearby(Location location) {
        return GeoUtils.isWithinBounds(location, bounds);
    }

    /**
     * "My location": the first fix becomes the centre of the saved area.
     */
    public void findMyLocation() {
        view.showLoadingLocation();
        locate();
    }

    @Override
    void onFix(android.location.Location location) {
        Route area = GeoUtils.boundsAround(locationMapper.map(location), LOCAL_AREA_DEGREES);
        boundsSaveUseCase.saveBounds(area, this);
    }

    @Override
    public void onBoundsSaved() {
        reload();
    }

    @Override
    void retry() {
        findMyLocation();
    }

    @Override
    void onGpsOff() {
        view.showEnableGpsRetryDialog();
    }

    @Override
    void onLocationFailed() {
        view.showLocationFailed();
    }
}
