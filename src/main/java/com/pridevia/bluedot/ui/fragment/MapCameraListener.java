package com.pridevia.bluedot.ui.fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Passes zoom, visible bounds and centre to the presenter on every camera move. It is registered
 * in showMap after map is set, so fragment.map is non-null here.
 */
class MapCameraListener implements GoogleMap.OnCameraChangeListener {
	final MapFragment fragment;

	MapCameraListener(MapFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Transfer the camera position details to the presenter
	 * @param position the new camera position
	 */
	@Override
	public void onCameraChange(CameraPosition position) {
		// The visible region comes from the projection, because CameraPosition only carries the
		// centre and zoom.
		LatLngBounds bounds = fragment.map.getProjection().getVisibleRegion().latLngBounds;
		fragment.presenter.onCameraChanged(position.zoom, bounds, position.target);
	}
}
