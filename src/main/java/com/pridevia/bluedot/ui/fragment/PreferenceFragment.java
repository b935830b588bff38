/*
 * Shows the saved random distance preference and lets the user change it. onAttach builds a
 * LocationListPresenter, and onViewCreated wires the toolbar back arrow and the distance row to
 * small listener classes that reach back into the package-visible presenter and listener fields.
 * The presenter answers through showDistance, showNotSet and showFuzzyDialog, and the dialog's OK
 * button reports back through FuzzyDialogCallback. onResume relies on onAttach having built the
 * presenter first.
 */
package com.pridevia.bluedot.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pridevia.bluedot.R;
import com.pridevia.bluedot.data.cloud.PreferencesStore;
import com.pridevia.bluedot.domain.adapter.CommentRequestUseCase;
import com.pridevia.bluedot.domain.adapter.LocationRequester;
import com.pridevia.bluedot.ui.view.PreferenceContract;
import com.pridevia.bluedot.ui.presenter.LocationListPresenter;

public class PreferenceFragment extends Fragment implements PreferenceContract {
	/**
	 * Package-visible so FuzzyDialogCallback and RandomDistanceClickListener can reach it;
	 * assigned in onAttach.
	 */
	LocationListPresenter presenter;

	private TextView distanceText;
	private View randomDistanceRow;
	private Toolbar toolbar;

	/**
	 * Stays null when the host activity does not implement PreferenceFragmentListener;
	 * PreferenceNavigationListener checks for that.
	 */
	PreferenceFragmentListener listener;

	public static PreferenceFragment newInstance() {
		return new PreferenceFragment();
	}

	/**
	 * Both use cases share one PreferencesStore instance.
	 */
	private void initPresenter() {
		PreferencesStore preferences = new PreferencesStore();
		LocationRequester locationRequester = new LocationRequester(preferences);
		CommentRequestUseCase commentRequest = new CommentRequestUseCase(preferences);
		presenter = new LocationListPresenter(this, locationRequester, commentRequest);
	}

	@Override
	public void showDistance(int distance) {
		// distanceText is null until onViewCreated runs, so earlier calls are ignored. For 250
		// this writes 250, a space, then the meters string.
		if (distanceText != null) {
			String meters = getResources().getString(R.string.meters);
			distanceText.setText(distance + " " + meters);
		}
	}

	@Override
	public void showFuzzyDialog() {
		// Without an attached activity the dialog has no context, so nothing is shown.
		if (getActivity() != null) {
			new MaterialDialog.Builder(getActivity())
					.title(getResources().getString(R.string.title_fuzzy))
					.customView(R.layout.dialog_send_comment, true)
					.positiveText(getResources().getString(R.string.ok))
					.callback(new FuzzyDialogCallback(this))
					.show();
		}
	}

	@Override
	public void showNotSet() {
		if (distanceText != null)
			distanceText.setText(getResources().getString(R.string.not_set));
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
			listener = (PreferenceFragmentListener) activity;
		} catch (ClassCastException e) {
			Log.e("PreferenceFragment", "Activity must implement PreferenceFragmentListener");
		}

		// Built here, before the view exists, so onResume can call the presenter; a failed cast
		// only logs, and the presenter is still built.
		initPresenter();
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
		return inflater.inflate(R.layout.fragment_preference, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.resume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		toolbar = (Toolbar) view.findViewById(R.id.toolBar);
		toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back);
		toolbar.setTitle(getResources().getString(R.string.preferences));
		toolbar.setNavigationOnClickListener(new PreferenceNavigationListener(this));

		distanceText = (TextView) view.findViewById(R.id.tvDistance);
		randomDistanceRow = view.findViewById(R.id.rlRandomDistance);
		randomDistanceRow.setOnClickListener(new RandomDistanceClickListener(this));
	}
}
