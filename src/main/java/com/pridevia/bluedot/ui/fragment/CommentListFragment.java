/*
 * Shows a threaded, paged list of comments as a tree of TreeNode rows and passes user actions to
 * two presenters. commentPresenter loads pages, replies and votes, and locationPresenter sends
 * comments and tracks location state. The presenters call back through the view methods here, such
 * as showComments, appendReplies, addComment and showError, which build or grow the tree under
 * rootItem that commentList displays. onCreate reads the arguments and builds both presenters, and
 * refresh builds them later if they are missing. Views are bound in onViewCreated, so the
 * callbacks check for null views or an absent activity before touching the UI.
 */
package com.pridevia.bluedot.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pridevia.bluedot.R;
import com.pridevia.bluedot.data.cloud.CommentVotePrefs;
import com.pridevia.bluedot.data.cloud.LocationBoundsStore;
import com.pridevia.bluedot.data.cloud.ParseCommentRepository;
import com.pridevia.bluedot.data.cloud.PreferencesStore;
import com.pridevia.bluedot.data.parse.mapper.CommentMapper;
import com.pridevia.bluedot.domain.adapter.BoundsSaveUseCase;
import com.pridevia.bluedot.domain.adapter.CommentRequestUseCase;
import com.pridevia.bluedot.domain.adapter.CommentSaveUseCase;
import com.pridevia.bluedot.domain.adapter.CommentSearchUseCase;
import com.pridevia.bluedot.domain.adapter.CommentVoteUseCase;
import com.pridevia.bluedot.domain.adapter.LocationRequester;
import com.pridevia.bluedot.domain.adapter.MapRequester;
import com.pridevia.bluedot.domain.adapter.RouteRequester;
import com.pridevia.bluedot.domain.callback.Direction;
import com.pridevia.bluedot.domain.entity.Comment;
import com.pridevia.bluedot.domain.entity.Location;
import com.pridevia.bluedot.domain.entity.mapper.LocationMapper;
import com.pridevia.bluedot.ui.activity.PageRefreshable;
import com.pridevia.bluedot.ui.activity.ReplyActivity;
import com.pridevia.bluedot.ui.adapter.CommentRowView;
import com.pridevia.bluedot.ui.custom_view.BottomScrollView;
import com.pridevia.bluedot.ui.custom_view.CommentReplyListener;
import com.pridevia.bluedot.ui.custom_view.CommentReplyView;
import com.pridevia.bluedot.ui.custom_view.LocationState;
import com.pridevia.bluedot.ui.listener.CommentActionListener;
import com.pridevia.bluedot.ui.presenter.CommentPresenter;
import com.pridevia.bluedot.ui.presenter.CommentVoteActions;
import com.pridevia.bluedot.ui.presenter.CommentsPresenter;
import com.pridevia.bluedot.ui.view.CommentPresenterView;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommentListFragment extends Fragment implements PageRefreshable, CommentVoteActions, CommentReplyListener, CommentActionListener, CommentPresenterView {
    /**
     * Package-private because the dialog callbacks in this package read it directly. Built in
     * onCreate, or in refresh if it was never built.
     */
    CommentsPresenter commentPresenter;
    /**
     * Handles sending, reply opening and location state. The dialog callbacks read this field
     * directly.
     */
    CommentPresenter locationPresenter;
    /**
     * The host activity, or null when it does not implement the interface. It is handed to both
     * presenters as it stands.
     */
    private CommentListFragmentListener listener;

    /**
     * Null until a list is first built, and reset to null by hideCommentList. addComment treats
     * null as a reason to build a new list.
     */
    private BottomScrollView commentList;
    private CommentReplyView replyView;
    /**
     * Root of the current tree. Every call to buildCommentList replaces it.
     */
    private TreeNode rootItem;
    private ProgressBarCircularIndeterminate progressBar;
    private TextView errorView;

    /**
     * @return A new instance of fragment CommentListFragment.
     */
    public static CommentListFragment newInstance(Location location, boolean requestingLocation, Comment selectedComment) {
        // The argument keys must match those read in onCreate. location and selectedComment may be
        // null.
        CommentListFragment fragment = new CommentListFragment();
        Bundle args = new Bundle();
        args.putParcelable("location", location);
        args.putBoolean("requesting_location", requestingLocation);
        args.putParcelable("comment", selectedComment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // onAttach runs before onCreate, so listener is already assigned when the build methods
            // hand it to the presenters. If the cast fails, listener stays null.
            listener = (CommentListFragmentListener) activity;
        }catch(ClassCastException e) {
            Log.e("CommentListFragment", "Activity must implement CommentListFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults used when the fragment has no arguments: no location, not awaiting one, and no
        // selected comment.
        Location location = null;
        Comment selectedComment = null;
        boolean requestingLocation = false;
        Bundle bundle = getArguments();
        if(bundle != null) {
            location = bundle.getParcelable("location");
            requestingLocation = bundle.getBoolean("requesting_location");
            selectedComment = bundle.getParcelable("comment");
        }

        // Both presenters must exist before the calls below. buildLocationPresenter also needs the
        // attached activity for its LocationManager.
        buildCommentsPresenter();
        buildLocationPresenter();

        locationPresenter.setLocation(location);
        locationPresenter.setAwaitingLocation(requestingLocation);
        locationPresenter.onResumeMap();

        commentPresenter.setSelectedComment(selectedComment);
        // Loading starts before any view exists. If results arrive before onViewCreated binds
        // errorView, showComments drops them.
        commentPresenter.reload();

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_comment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        replyView = (CommentReplyView) view.findViewById(R.id.vReply);
        errorView = (TextView) view.findViewById(R.id.tvError);
        progressBar = (ProgressBarCircularIndeterminate) view.findViewById(R.id.progressBar);
        replyView.setListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Both actions consume the event and return true, even when no presenter exists yet.
        switch (id) {
            case R.id.action_location:
                if (commentPresenter != null)
                    commentPresenter.findMyLocation();
                return true;
            case R.id.action_refresh:
                if(commentPresenter != null)
                    commentPresenter.reload();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds commentPresenter with its own repository and bounds store. buildLocationPresenter builds
     * separate instances, so the two presenters share none.
     */
    private void buildCommentsPresenter() {
        CommentVotePrefs commentVotePrefs = new CommentVotePrefs();
        ParseCommentRepository parseCommentRepository = new ParseCommentRepository(new CommentMapper());
        CommentSearchUseCase commentSearchUseCase = new CommentSearchUseCase(parseCommentRepository);
        LocationBoundsStore boundsStore = new LocationBoundsStore();
        RouteRequester routeRequester = new RouteRequester(boundsStore);
        BoundsSaveUseCase boundsSaveUseCase = new BoundsSaveUseCase(boundsStore);
        CommentVoteUseCase commentVoteUseCase = new CommentVoteUseCase(parseCommentRepository);
        MapRequester mapRequester = new MapRequester(commentVotePrefs);

        // listener may be null here if onAttach could not cast the activity.
        commentPresenter = new CommentsPresenter(this, commentSearchUseCase,
                routeRequester, boundsSaveUseCase, commentVoteUseCase, mapRequester, listener, new LocationMapper());
    }

    private void buildLocationPresenter() {
        ParseCommentRepository parseCommentRepository = new ParseCommentRepository(new CommentMapper());
        LocationBoundsStore locationBoundsStore = new LocationBoundsStore();
        // Needs an attached activity. onCreate runs while attached, and refresh checks
        // getActivity() first.
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        RouteRequester routeRequester = new RouteRequester(locationBoundsStore);
        CommentSaveUseCase commentSaveUseCase = new CommentSaveUseCase(parseCommentRepository);

        // The same PreferencesStore backs both the location requester and the comment request use
        // case.
        PreferencesStore preferencesStore = new PreferencesStore();
        LocationRequester locationRequester = new LocationRequester(preferencesStore);
        CommentRequestUseCase commentRequestUseCase = new CommentRequestUseCase(preferencesStore);

        locationPresenter = new CommentPresenter(this, routeRequester, commentSaveUseCase, locationManager, new LocationMapper(), listener, locationRequester, commentRequestUseCase);
    }

    @Override
    public void returnToMain(Location location, boolean showFullMap) {
    }

    @Override
    public void onSendComment(String text) {
        if (locationPresenter != null) {
            // Ignored when the presenter was never built.
            locationPresenter.sendComment(text, null);
        }
    }

    @Override
    public boolean isNearby(Location location) {
        return commentPresenter.isNearby(location);
    }

    @Override
    public void onReplyFocused(boolean focused) {
    }

    @Override
    public void onLocationRequest() {
        if(locationPresenter != null) {
            // Each call switches location search between on and off in the presenter. The reply
            // view state then follows through showLocationOn, showLocationOff or
            // showSearchingLocation.
            locationPresenter.toggleLocationSearch();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first start this repeats the onResumeMap call already made in onCreate.
        locationPresenter.onResumeMap();
        commentPresenter.resumeLoad();
    }

    private void hideComments(View view) {
        // The container may be absent, so this method does nothing without it.
        FrameLayout container = (FrameLayout) view.findViewById(R.id.commentContainer);
        if(container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces whatever the container held with the view returned by getView(). Does nothing when
     * the fragment has no view.
     */
    private void showCommentList(AndroidTreeView layout, View view) {
        if (view != null) {
            FrameLayout container = (FrameLayout)view.findViewById(R.id.commentContainer);
            container.removeAllViews();
            container.addView(layout.getView());
            container.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Creates a new root with one row per comment. Each row's vote direction is looked up by
     * getKey() in commentVotes, and defaults to NONE when the map is null or has no entry.
     */
    private BottomScrollView buildCommentList(List<Comment> comments, Context context, int repliesPageSize, Map<String, Direction> commentVotes) {
        // Replaces the previous tree, so rows added to the old root are no longer shown.
        rootItem = TreeNode.root();
        Direction direction;

        for(Comment comment : comments) {
            direction = Direction.NONE;
            if(commentVotes != null && commentVotes.containsKey(comment.getKey())) {
                direction = commentVotes.get(comment.getKey());
            }

            TreeNode item = new TreeNode(comment)
                    .setViewHolder(new CommentRowView(context, this, direction, false));
            rootItem.addChild(item);
        }

        // A full page suggests more may exist. With pageSize 20, twenty comments give 21 children
        // with a load-more row last, while nineteen give none. addComment passes 0, so its single
        // comment never gets a load-more row.
        if(comments.size() == repliesPageSize) {
            rootItem.addChild(createLoadMoreItem(context, null));
        }
        return new BottomScrollView(context, rootItem);
    }

    /**
     * Load-more row, flagged true for CommentRowView. forParent is null for the top-level list
     * and the parent comment for a reply list.
     */
    private TreeNode createLoadMoreItem(Context context, Comment forParent) {
        // A placeholder comment with no visible label, which exists only to carry the parent for
        // loadMore.
        Comment navComment = new Comment("");
        navComment.setLabel("");
        navComment.setParent(forParent);
        return new TreeNode(navComment)
                .setViewHolder(new CommentRowView(context, this, Direction.NONE, true));
    }

    @Override
    public void openReplies(TreeNode currentItem, Comment comment) {
        // Replies that are already loaded are expanded locally. Otherwise the presenter fetches
        // them and later delivers them through appendReplies. A missing commentList also forces a
        // fetch.
        if(currentItem.getChildren().size() > 0 && commentList != null)
            commentList.expandNode(currentItem);
        else
            commentPresenter.loadReplies(comment);
    }

    @Override
    public void removeReply(Comment comment, int position) {
        // Looks up the parent by key, then removes its child at position. A position past the end
        // is ignored.
        TreeNode currentItem = findItem(comment, rootItem);
        if(currentItem.getChildren() != null && currentItem.getChildren().size() > position)
            currentItem.deleteChild(currentItem.getChildren().get(position));
    }

    @Override
    public void addComment(Comment comment) {
        if (errorView != null)
            errorView.setVisibility(View.GONE);

        // The incremental path requires an existing, non-empty tree. Otherwise the else branch
        // builds a new list.
        if (commentList != null && rootItem != null && rootItem.getChildren().size() > 0) {
            TreeNode parentItem = comment.getParent() == null ? rootItem : findItem(comment.getParent(), rootItem);
            // A parent that is not in the tree, for example one on an unloaded page, puts the new
            // comment at the top level.
            if (parentItem == null)
                parentItem = rootItem;
            TreeNode newItem = new TreeNode(comment)
                    .setViewHolder(new CommentRowView(getActivity(), this, Direction.NONE, false));
            parentItem.addChild(newItem);

            // Expanding the parent makes the new child visible, and scrolling shows it at the end.
            commentList.expandNode(parentItem);
            commentList.scrollToBottom();
        }else {
            if(getActivity() != null && getView() != null) {
                List<Comment> comments = new ArrayList<>();
                comments.add(comment);
                // A page size of 0 never equals a list size of 1, so no load-more row is added.
                // Null votes give Direction.NONE.
                commentList = buildCommentList(comments, getActivity(), 0, null);
                showCommentList(commentList, getView());
            }
        }
    }

    /**
     * Depth-first search by getKey() through the lists returned by getChildren(). Returns the first
     * match, or null when no item matches.
     */
    private TreeNode findItem(Comment comment, TreeNode parent) {
        List<TreeNode> children = parent.getChildren();
        TreeNode child, found;
        Comment itemComment;
        if(children != null) {
            for(Iterator<TreeNode> iterator = children.iterator(); iterator.hasNext();) {
                child = iterator.next();
                // Every node this class creates holds a Comment, so the cast holds for all
                // children.
                itemComment = (Comment)child.getValue();
                if(comment.getKey().equals(itemComment.getKey()))
                    return child;
                else {
                    // Searches a node's replies before moving on to its next sibling.
                    found = findItem(comment, child);
                    if(found != null)
                        return found;
                }
            }
        }
        return null;
    }

    @Override
    public void loadMore(TreeNode currentItem, Comment comment) {
        if(commentPresenter != null) {
            TreeNode parentItem = currentItem.getParent();
            // Counts the rows that come before the load-more row among its siblings. For example,
            // a first page of 20 plus the load-more row gives 21 children, so 20 is passed. A row
            // with no parent passes 0.
            int page = parentItem != null ? parentItem.getChildren().size() - 1 : 0;
            // comment is the load-more placeholder. Its parent is null for the top level, or the
            // parent comment for replies.
            commentPresenter.loadComments(comment, page);
        }
    }

    @Override
    public void openReplyScreen(Comment comment, Location location, boolean showFullMap) {
        if(getActivity() != null) {
            // The extras use the same keys as the arguments built by newInstance.
            Intent intent = new Intent(getActivity(), ReplyActivity.class);
            intent.putExtra("comment", comment);
            intent.putExtra("location", location);
            intent.putExtra("requesting_location", showFullMap);
            startActivity(intent);
            // Finishes the current activity, so the reply screen replaces it instead of stacking
            // on top.
            getActivity().finish();
        }
    }

    @Override
    public void showComment(Comment comment) {
        // Clears the reply input before the presenter shows the new comment.
        if(replyView != null)
            replyView.clearReply();
        commentPresenter.showComment(comment);
    }

    @Override
    public void onCommentSelected(Comment comment) {
        // Reply opening goes through locationPresenter, not commentPresenter.
        locationPresenter.openReply(comment);
    }

    @Override
    public void refresh() {
        if(getActivity() != null && commentPresenter == null) {
            // Presenters are built here only while attached, because buildLocationPresenter needs the
            // activity, and only once, so they keep their location state. Existing presenters are
            // reloaded.
            buildCommentsPresenter();
            buildLocationPresenter();
        }

        if (commentPresenter != null)
            commentPresenter.reload();
    }

    @Override
    public void showComments(List<Comment> comments, int page, int pageSize, Map<String, Direction> commentVotes) {
        // Results are dropped until the views are bound and while the fragment has no view.
        if(errorView == null || getView() == null)
            return;

        TreeNode item;
        Direction direction;

        // Page 0 rebuilds the whole tree. Any other page appends rows to the existing top level.
        if(page == 0) {
            commentList = buildCommentList(comments, getActivity(), pageSize, commentVotes);
            showCommentList(commentList, getView());
        }else {
            for(Comment comment : comments) {
                direction = Direction.NONE;
                if(commentVotes != null && commentVotes.containsKey(comment.getKey())) {
                    direction = commentVotes.get(comment.getKey());
                }
                item = new TreeNode(comment)
                        .setViewHolder(new CommentRowView(getActivity(), this, direction, false));
                rootItem.addChild(item);
            }

            // Same full-page rule as buildCommentList: exactly pageSize rows adds a load-more row
            // at the end.
            if(comments.size() == pageSize) {
                rootItem.addChild(createLoadMoreItem(getActivity(), null));
            }
            // Expanding the root renders the rows just added.
            commentList.expandNode(rootItem);
        }
        // Clears any error or empty-state text once comments are shown.
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void appendReplies(List<Comment> replies, Comment forParent, int page, int pageSize, Map<String, Direction> replyVotes) {
        // Replies are ignored when no tree is built or the fragment is detached.
        if(commentList == null || rootItem == null || getActivity() == null)
            return;

        TreeNode currentItem = findItem(forParent, rootItem);
        // If the parent cannot be found, its replies are added at the top level.
        if(currentItem == null)
            currentItem = rootItem;

        Direction direction;
        for(Comment reply : replies) {
            direction = Direction.NONE;
            if(replyVotes != null && replyVotes.containsKey(reply.getKey())) {
                direction = replyVotes.get(reply.getKey());
            }
            currentItem.addChild(new TreeNode(reply)
                    .setViewHolder(new CommentRowView(getActivity(), this, direction, false)));
        }

        // The load-more row carries forParent, so loadMore passes that parent back to the
        // presenter.
        if(replies.size() == pageSize) {
            currentItem.addChild(createLoadMoreItem(getActivity(), forParent));
        }

        commentList.expandNode(currentItem);
    }

    @Override
    public void collapseReplies(TreeNode comment) {
        if(commentList != null)
            commentList.collapseNode(comment);
    }

    @Override
    public void removeItemAt(int position) {
        // position counts top-level rows only. Out-of-range positions are ignored.
        if(rootItem != null && rootItem.getChildren() != null && rootItem.getChildren().size() > position)
            rootItem.deleteChild(rootItem.getChildren().get(position));
    }

    @Override
    public void showSendDialog(Comment comment) {
        if(getActivity() != null) {
            // The dialog body is dialog_send_comment. On send, CommentSendDialogCallback reads its
            // slider and checkbox and submits the given comment.
            new MaterialDialog.Builder(getActivity())
                    .title(getResources().getString(R.string.title_fuzzy))
                    .customView(R.layout.dialog_send_comment, true)
                    .positiveText(getResources().getString(R.string.send))
                    .callback(new CommentSendDialogCallback(this, comment))
                    .show();
        }
    }

    @Override
    public void showError() {
        // Shows the generic error text without hiding the list.
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(getString(R.string.error_generic));
        }
    }

    @Override
    public void hideCommentList() {
        if (getView() != null) {
            hideComments(getView());
        }
        // The hidden list is dropped, so a comment added later starts a new, shown list.
        commentList = null;
    }

    @Override
    public void showEmptyState() {
        if(errorView != null) {
            // hideCommentList empties and hides the comment container and drops the list but leaves
            // errorView alone, so the empty-state text below stays visible.
            hideCommentList();
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(getString(R.string.no_comments));
        }
    }

    @Override
    public void showLocationFailed() {
        if(getActivity() != null) {
            // Toasts are skipped while the fragment is detached.
            Toast.makeText(getActivity(), getResources().getString(R.string.load_location_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoadingLocation() {
        if(getActivity() != null) {
            Toast.makeText(getActivity(), getResources().getString(R.string.loading_location), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    /**
     * This method and the next two map presenter location states onto the reply view: ENABLED,
     * DISABLED and SEARCHING.
     */
    @Override
    public void showLocationOn() {
        if(replyView != null)
            replyView.setLocationState(LocationState.ENABLED);
    }

    @Override
    public void showLocationOff() {
        if(replyView != null)
            replyView.setLocationState(LocationState.DISABLED);
    }

    @Override
    public void showSearchingLocation() {
        if(replyView != null)
            replyView.setLocationState(LocationState.SEARCHING);
    }

    @Override
    public void showEnableGpsDialog() {
        // On OK, EnableGpsDialogCallback marks locationPresenter as awaiting a location and opens
        // the system location settings.
        new MaterialDialog.Builder(getActivity())
                .title(getResources().getString(R.string.title_enable_gps))
                .content(getResources().getString(R.string.description_enable_gps))
                .negativeText(getResources().getString(R.string.cancel))
                .positiveText(getResources().getString(R.string.ok))
                .callback(new EnableGpsDialogCallback(this))
                .show();
    }

    @Override
    public void showEnableGpsRetryDialog() {
        // Same texts as showEnableGpsDialog, but OK goes to LocationSettingsDialogCallback, which
        // marks commentPresenter as loading instead.
        new MaterialDialog.Builder(getActivity())
                .title(getResources().getString(R.string.title_enable_gps))
                .content(getResources().getString(R.string.description_enable_gps))
                .negativeText(getResources().getString(R.string.cancel))
                .positiveText(getResources().getString(R.string.ok))
                .callback(new LocationSettingsDialogCallback(this))
                .show();
    }


}
