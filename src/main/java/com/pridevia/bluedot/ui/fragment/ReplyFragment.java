package com.pridevia.bluedot.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pridevia.bluedot.R;
import com.pridevia.bluedot.data.cloud.LocationBoundsStore;
import com.pridevia.bluedot.data.cloud.ParseCommentRepository;
import com.pridevia.bluedot.data.cloud.PreferencesStore;
import com.pridevia.bluedot.data.parse.mapper.CommentMapper;
import com.pridevia.bluedot.domain.adapter.CommentRequestUseCase;
import com.pridevia.bluedot.domain.adapter.CommentSaveUseCase;
import com.pridevia.bluedot.domain.adapter.LocationRequester;
import com.pridevia.bluedot.domain.adapter.RouteRequester;
import com.pridevia.bluedot.domain.entity.Comment;
import com.pridevia.bluedot.domain.entity.Location;
import com.pridevia.bluedot.domain.entity.mapper.LocationMapper;
import com.pridevia.bluedot.ui.activity.MainActivity;
import com.pridevia.bluedot.ui.view.CommentPresenterView;
import com.pridevia.bluedot.ui.presenter.CommentPresenter;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

/**
 * Reply screen for a parent comment. It takes the comment, location and requesting flag from its
 * arguments and sends the reply through the presenter.
 */
public class ReplyFragment extends Fragment implements CommentPresenterView {
	CommentPresenter presenter;

	/**
	 * Read from the arguments in onViewCreated and required there. A missing comment fails at
	 * getLabel.
	 */
	Comment parentComment;
	private Location location;
	private boolean requestingLocation;
	private ReplyFragmentListener listener;

	private Toolbar toolbar;

	private TextView parentCommentText;
	EditText commentInput;
	private Button replyButton;
	private ProgressBarCircularIndeterminate progressBar;

	/**
	 * The keys "comment", "location" and "requesting_location" must match those read in
	 * onViewCreated and those written in returnToMain.
	 */
	public static ReplyFragment newInstance(Comment comment, Location location,
											boolean requestingLocation) {
		ReplyFragment fragment = new ReplyFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("comment", comment);
		bundle.putParcelable("location", location);
		bundle.putBoolean("requesting_location", requestingLocation);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Calls getActivity() without a null check, so the fragment must be attached. It runs from
	 * onViewCreated after the arguments are read.
	 */
	private void initPresenter() {
		LocationBoundsStore boundsStore = new LocationBoundsStore();
		ParseCommentRepository repository = new ParseCommentRepository(new CommentMapper());
		RouteRequester routeRequester = new RouteRequester(boundsStore);
		CommentSaveUseCase commentSaveUseCase = new CommentSaveUseCase(repository);
		LocationManager manager = (LocationManager) getActivity().
				getSystemService(Context.LOCATION_SERVICE);
		PreferencesStore preferencesStore = new PreferencesStore();
		LocationRequester locationRequester = new LocationRequester(preferencesStore);
		CommentRequestUseCase commentRequest = new CommentRequestUseCase(preferencesStore);
		presenter = new CommentPresenter(this, routeRequester, commentSaveUseCase,
				manager, new LocationMapper(), listener, locationRequester, commentRequest);

		// A known location takes priority. The awaiting flag is set only when there is no location
		// but one is being requested.
		if (location != null) {
			presenter.setLocation(location);
		} else if (requestingLocation) {
			presenter.setAwaitingLocation(true);
		}
	}

	/**
	 * Does nothing in this fragment.
	 *
	 * @param comment            the comment which was saved
	 * @param location           the location of the comment
	 * @param requestingLocation whether the location is being requested
	 */
	@Override
	public void openReplyScreen(Comment comment, Location location, boolean requestingLocation) {

	}

	/**
	 * Returns to main view
	 *
	 * @param location the location to pass to the main activity
	 */
	@Override
	public void returnToMain(Location location, boolean requestingLocation) {
		// With no activity attached, nothing happens.
		if (getActivity() != null) {
			Intent response = new Intent(getActivity(), MainActivity.class);
			// Uses the same extra keys as the arguments, so MainActivity can hand them back to
			// newInstance.
			response.putExtra("location", location);
			response.putExtra("requesting_location", requestingLocation);
			response.putExtra("comment", parentComment);
			startActivity(response);
			// Finishing the host keeps it out of the back stack once MainActivity is started.
			getActivity().finish();
		}
	}

	/**
	 * Handles Back from the host activity by returning to the main view
	 *
	 * @return always true
	 */
	public boolean handleBackPressed() {
		presenter.goBack();
		return true;
	}

	/**
	 * Returns to the main view with this fragment's location
	 *
	 * @param comment the affected comment
	 */
	@Override
	public void showComment(Comment comment) {
		// Ignores the comment argument and reuses the location and flag from the arguments.
		returnToMain(location, requestingLocation);
	}

	/**
	 * Presents reply-fuzzy modal
	 *
	 * @param comment the comment which we're showing the modal for
	 */
	@Override
	public void showSendDialog(Comment comment) {
		new MaterialDialog.Builder(getActivity())
				.title(getResources().getString(R.string.title_fuzzy))
				.customView(R.layout.dialog_send_comment, true)
				.positiveText(getResources().getString(R.string.send))
				.callback(new ReplyFuzzyDialogCallback(this, comment))
				.show();
	}

	/**
	 * Notify user error occurred attempting to save reply
	 */
	public void showReplyError() {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), getResources().getString(R.string.error_reply),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Show progress indicator
	 */
	@Override
	public void showProgress() {
		// progressBar is found in onViewCreated, so this must not be called before then.
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Hide progress indicator
	 */
	@Override
	public void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Do nothing.
	 */
	public void onCommentLoaded() {
		//do nothing.
	}

	/**
	 * Show location is on icon
	 */
	@Override
	public void showLocationOn() {
		// Always changes the first item of the toolbar menu.
		toolbar.getMenu().getItem(0).setIcon(R.drawable.ic_communication_location_on);
	}

	/**
	 * Show location is off icon
	 */
	@Override
	public void showLocationOff() {
		toolbar.getMenu().getItem(0).setIcon(R.drawable.ic_communication_location_off);
	}

	/**
	 * Do nothing.
	 */
	@Override
	public void showSearchingLocation() {
		//do nothing
	}

	/**
	 * Show dialog which gives user the option to enable location.
	 */
	@Override
	public void showEnableGpsDialog() {
		new MaterialDialog.Builder(getActivity())
				.title(getResources().getString(R.string.title_enable_gps))
				.content(getResources().getString(R.string.description_enable_gps))
				.negativeText(getResources().getString(R.string.cancel))
				.positiveText(getResources().getString(R.string.ok))
				.callback(new ReplyEnableGpsCallback(this))
				.show();
	}

	/**
	 * Verify that the containing activity implements this object's callbacks.
	 *
	 * @param activity The activity to check for implementation.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// If the activity does not implement ReplyFragmentListener, listener stays null and
			// the presenter is built with null.
			listener = (ReplyFragmentListener) activity;
		} catch (ClassCastException e) {
			Log.e("ReplyFragment", "Activity must implement ReplyFragmentListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Inflate the view for this fragment
	 *
	 * @param inflater           the inflater for this fragment
	 * @param container          the container of the view we're building
	 * @param savedInstanceState the saved state to use when building the view
	 * @return the inflated view for this fragment
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_reply, container, false);
	}

	/**
	 * Notifies the presenter that the fragment resumed
	 */
	@Override
	public void onResume() {
		super.onResume();
		// presenter is set in onViewCreated, which the lifecycle runs before onResume.
		presenter.onResumeMap();
	}

	/**
	 * Initializes views and their callbacks
	 *
	 * @param view               the view inflated from onCreateView
	 * @param savedInstanceState the saved instance state to use when building the view
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Bundle args = getArguments();
		// Without arguments, the fields keep their defaults and parentComment stays null.
		if (args != null) {
			parentComment = args.getParcelable("comment");
			location = args.getParcelable("location");
			requestingLocation = args.getBoolean("requesting_location");
		}

		parentCommentText = (TextView) view.findViewById(R.id.tvParentComment);
		// fragment_reply must contain tvParentComment, etComment, buttonReply, progressBar and
		// toolBar.
		parentCommentText.setText(parentComment.getLabel());

		commentInput = (EditText) view.findViewById(R.id.etComment);

		replyButton = (Button) view.findViewById(R.id.buttonReply);
		progressBar = (ProgressBarCircularIndeterminate) view.findViewById(R.id.progressBar);

		// Runs after the arguments are read, because it uses location and requestingLocation. It
		// also runs after the views it may show are found.
		initPresenter();

		replyButton.setOnClickListener(new ReplySendClickListener(this));

		toolbar = (Toolbar) view.findViewById(R.id.toolBar);
		toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back);
		toolbar.setTitle(getResources().getString(R.string.reply));
		toolbar.setNavigationOnClickListener(new ReplyNavigationListener(this));
		toolbar.setOnMenuItemClickListener(new ReplyMenuItemListener(this));
		toolbar.inflateMenu(R.menu.reply);
	}
}
