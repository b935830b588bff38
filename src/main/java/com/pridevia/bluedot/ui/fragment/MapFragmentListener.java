/*
 * Marker type for the map fragment's host activity, adding nothing to LocationSource.
 */
package com.pridevia.bluedot.ui.fragment;

import com.pridevia.bluedot.ui.activity.LocationSource;

public interface MapFragmentListener extends LocationSource {
}
