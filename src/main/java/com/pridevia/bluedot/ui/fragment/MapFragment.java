package com.pridevia.bluedot.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pridevia.bluedot.R;
import com.pridevia.bluedot.data.cloud.IntensityRepository;
import com.pridevia.bluedot.data.cloud.LocationBoundsStore;
import com.pridevia.bluedot.data.cloud.PreferencesStore;
import com.pridevia.bluedot.data.parse.mapper.IntensityMapper;
import com.pridevia.bluedot.domain.adapter.AreaSearchUseCase;
import com.pridevia.bluedot.domain.adapter.BoundsSaveUseCase;
import com.pridevia.bluedot.domain.adapter.CommentRequestUseCase;
import com.pridevia.bluedot.domain.adapter.LocationRequester;
import com.pridevia.bluedot.domain.adapter.RouteRequester;
import com.pridevia.bluedot.domain.callback.Route;
import com.pridevia.bluedot.domain.entity.Location;
import com.pridevia.bluedot.domain.entity.Waypoint;
import com.pridevia.bluedot.domain.entity.mapper.LocationMapper;
import com.pridevia.bluedot.ui.activity.PageRefreshable;
import com.pridevia.bluedot.ui.custom_view.MapCenterOverlayView;
import com.pridevia.bluedot.ui.util.color.CircleColorResolver;
import com.pridevia.bluedot.ui.view.MapContract;
import com.pridevia.bluedot.ui.presenter.MapPresenter;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Map screen that draws waypoint circles and frames routes for the presenter. map stays null until
 * showMap is called, and every drawing method does nothing while it is null.
 */
public class MapFragment extends SupportMapFragment implements PageRefreshable, MapContract {
	MapPresenter presenter;
	GoogleMap map;

	private boolean welcomePending;
	private MapFragmentListener listener;
	private MapCenterOverlayView loadingView;

	public static MapFragment newInstance() {
		return new MapFragment();
	}

	/**
	 * Runs only once per fragment, so refresh and onViewCreated share one presenter. The presenter
	 * gets listener as it is at that moment, so this must run after onAttach.
	 */
	private void initPresenter() {
		if (presenter == null) {
			LocationBoundsStore boundsStore = new LocationBoundsStore();
			RouteRequester routeRequester = new RouteRequester(boundsStore);
			BoundsSaveUseCase boundsSave = new BoundsSaveUseCase(boundsStore);
			IntensityRepository intensityRepository = new IntensityRepository(new IntensityMapper());
			AreaSearchUseCase areaSearchUseCase = new AreaSearchUseCase(intensityRepository);
			PreferencesStore preferencesStore = new PreferencesStore();
			CommentRequestUseCase commentRequest = new CommentRequestUseCase(preferencesStore);
			LocationRequester locationRequester = new LocationRequester(preferencesStore);
			presenter = new MapPresenter(this, routeRequester, boundsSave, areaSearchUseCase,
					locationRequester, commentRequest, listener, new LocationMapper());
		}
	}

	/**
	 * Creates the presenter if needed and requests the map again, if an activity is attached.
	 */
	@Override
	public void refresh() {
		// With no activity attached, refresh does nothing and no map is requested.
		if (getActivity() != null) {
			initPresenter();
			getMapAsync(presenter);
		}
	}

	/**
	 * Zoom to the given level.
	 * @param zoom The level to zoom to
	 */
	@Override
	public void setZoom(int zoom) {
		if (map != null) {
			map.animateCamera(CameraUpdateFactory.zoomTo(zoom));
		}
	}

	/**
	 * Sets map boundaries to include this route.
	 * @param route the route to zoom to
	 */
	@Override
	public void fitBounds(Route route) {
		if (map != null) {
			// The bounds span only the destination centre and the waypoint centre, with no
			// padding, so both points end up on the map edge.
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			builder.include(route.getDestination().getCenter()).include(
					route.getWaypoint().getCenter());
			// moveCamera with newLatLngBounds throws IllegalStateException if the map view has not
			// been laid out yet. In that case the camera stays where it was.
			try {
				map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0));
			} catch (IllegalStateException e) {
			}
		}
	}

	/**
	 * Stores the map to display on async ready
	 * @param map the google maps object
	 */
	@Override
	public void showMap(GoogleMap map) {
		// Stored before the listener is registered because MapCameraListener reads fragment.map on
		// every camera change.
		this.map = map;
		map.setOnCameraChangeListener(new MapCameraListener(this));
	}

	@Override
	public void showMessage(String message) {
		// loadingView is created in onCreateView. Before that, messages are dropped.
		if (loadingView != null) {
			loadingView.showMessage(message);
		}
	}

	/**
	 * Holds Circle objects returned by drawCircle so removeCircles and clearCircles can take them
	 * off the map.
	 */
	private List<Circle> circles;

	/**
	 * Displays a list of circles and stores for later destruction
	 * @param waypoints the waypoints to draw as circles
	 */
	@Override
	public void showCircles(List<Waypoint> waypoints) {
		// With no map, nothing is drawn and the previously stored list is left as it is.
		if (map != null) {
			// A new list replaces the stored one on every call. Each entry is non-null because
			// drawCircle only returns null when map is null, which is ruled out above.
			this.circles = new ArrayList<>();
			for (Waypoint waypoint : waypoints) {
				Location location = waypoint.getLocation();
				// Radius is in metres, as CircleOptions expects. Stroke and fill share the colour
				// from CircleColorResolver.
				this.circles.add(drawCircle(location.getRadius(), location.getCenter(),
						CircleColorResolver.resolve(waypoint)));
			}
		}
	}

	/**
	 * Shows the progress indicator or the cross hairs
	 * @param visible show or hide
	 */
	@Override
	public void setLoadingVisible(boolean visible) {
		// Progress and cross hairs are shown in turn. Hiding the progress always brings the cross
		// hairs back.
		if (loadingView != null) {
			if (visible) {
				loadingView.showProgress();
			} else {
				loadingView.showCrossHairs();
			}
		}
	}

	/**
	 * Removes all circles from the map
	 */
	@Override
	public void removeCircles() {
		// Needs a map. The list is kept after removal until the next showCircles call replaces it.
		if (map != null && circles != null) {
			for (Circle circle : circles) {
				circle.remove();
			}
		}
	}

	/**
	 * Same as removeCircles, but without checking the map first.
	 */
	@Override
	public void clearCircles() {
		if (circles != null) {
			for (Circle circle : circles) {
				circle.remove();
			}
		}
	}

	/**
	 * Shows a welcome dialog to the user. If no activity is attached yet,
	 * it is shown once the fragment is created.
	 */
	@Override
	public void showWelcomeDialogIfReady() {
		// The flag is picked up in onCreate, where an activity is attached.
		if (getActivity() == null) {
			welcomePending = true;
		} else {
			welcomePending = false;
			showWelcomeDialog(getActivity());
		}
	}

	/**
	 * Notify the user that location retrieval failed.
	 */
	@Override
	public void showLoadLocationError() {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), getResources().getString(R.string.load_location_failed),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Notify the user of map loading via a Toast.
	 */
	@Override
	public void showLoadingMessage() {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), getResources().getString(R.string.loading_location_map),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Show a dialog offering the user to enable GPS
	 */
	@Override
	public void showEnableGpsDialog() {
		// Unlike the Toast methods, this uses getActivity() without checking it for null.
		new MaterialDialog.Builder(getActivity())
				.title(getResources().getString(R.string.title_enable_gps))
				.content(getResources().getString(R.string.description_enable_gps))
				.negativeText(getResources().getString(R.string.cancel))
				.positiveText(getResources().getString(R.string.ok))
				.callback(new MapEnableGpsCallback(this))
				.show();
	}

	/**
	 * Verify that the containing activity implements this object's callbacks.
	 * @param activity The activity to check for implementation.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// If the activity does not implement MapFragmentListener, listener stays null and the
			// presenter is built with null.
			listener = (MapFragmentListener) activity;
		} catch (ClassCastException e) {
			Log.e("GeoMapFragment", "Activity must implement GeoMapFragmentListener");
		}
	}

	/**
	 * Enable options menu and show welcome dialog if it is still pending
	 * @param savedInstanceState bundle from which to use saved data
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed for onOptionsItemSelected to receive the refresh and location items.
		setHasOptionsMenu(true);
		if (welcomePending) {
			showWelcomeDialog(getActivity());
		}
	}

	/**
	 * Wrap the map view in a layout together with a centered overlay view
	 * @param inflater the inflater to use when inflating the container views
	 * @param container the container of the view we're building
	 * @param savedInstanceState the saved state to use when building the view
	 * @return the inflated view
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View superView = super.onCreateView(inflater, container, savedInstanceState);

		// The map view is wrapped so the overlay can sit on top of it. A RelativeLayout draws
		// children added later above earlier ones.
		RelativeLayout layout = new RelativeLayout(getActivity());

		RelativeLayout.LayoutParams mapParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		mapParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		layout.addView(superView, mapParams);

		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		imageParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		// From here on, showMessage and setLoadingVisible take effect.
		loadingView = new MapCenterOverlayView(getActivity());
		layout.addView(loadingView, imageParams);

		return layout;
	}

	/**
	 * Handle menu item selections
	 * @param item the selected menu item
	 * @return true if the selection was handled
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The refresh and location items count as handled even when the presenter is null. Other
		// items go to the superclass.
		boolean consumed = true;
		switch (item.getItemId()) {
			case R.id.action_refresh:
				if (presenter != null)
					presenter.refresh();
				break;
			case R.id.action_location:
				if (presenter != null)
					presenter.findMyLocation();
				break;
			default:
				consumed = super.onOptionsItemSelected(item);
				break;
		}

		return consumed;
	}

	/**
	 * Let the presenter resume loading
	 */
	@Override
	public void onResume() {
		super.onResume();
		// presenter is set in onViewCreated, which the fragment lifecycle runs before onResume.
		presenter.resumeLoad();
	}

	/**
	 * Init presenter and set map callback once view is inflated
	 * @param view the inflated view
	 * @param savedInstanceState the saved view state
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The presenter is passed as the map-ready callback and then receives the GoogleMap.
		initPresenter();
		getMapAsync(presenter);
	}

	/**
	 * Shows welcome dialog to the user.
	 * @param context the Activity to use with the dialog
	 */
	private void showWelcomeDialog(Context context) {
		new MaterialDialog.Builder(context)
				.title(getResources().getString(R.string.welcome_title))
				.content(getResources().getString(R.string.welcome_content))
				.positiveText(getResources().getString(R.string.ok))
				.show();
	}

	/**
	 * Draws a circle on the map.
	 */
	private Circle drawCircle(int radius, LatLng location, int color) {
		// Returns null when there is no map yet.
		Circle circle = null;
		if (map != null) {
			CircleOptions options = new CircleOptions()
					.center(location)
					.radius(radius)
					.strokeColor(color)
					.fillColor(color);

			circle = map.addCircle(options);
		}
		return circle;
	}
}
