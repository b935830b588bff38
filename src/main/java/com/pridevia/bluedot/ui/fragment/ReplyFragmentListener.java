/*
 * Marker type for the reply fragment's host activity, adding nothing to LocationSource.
 */
package com.pridevia.bluedot.ui.fragment;

import com.pridevia.bluedot.ui.activity.LocationSource;

public interface ReplyFragmentListener extends LocationSource {
}
