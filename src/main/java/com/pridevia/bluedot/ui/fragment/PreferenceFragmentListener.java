package com.pridevia.bluedot.ui.fragment;

/**
 * Required of any activity hosting PreferenceFragment.
 */
public interface PreferenceFragmentListener {
	/**
	 * Called when the toolbar's back navigation is clicked
	 */
	void openMain();
}
