/*
 * Type the host activity of CommentListFragment must implement. It adds nothing to LocationSource.
 */
package com.pridevia.bluedot.ui.fragment;

import com.pridevia.bluedot.ui.activity.LocationSource;

public interface CommentListFragmentListener  extends LocationSource {

}
