/*
 * Handles the sign-up toolbar menu by sending the sign-in action to the presenter.
 */
package com.pridevia.bluedot.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.pridevia.bluedot.R;

class SignUpMenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    final SignUpFragment fragment;

    SignUpMenuItemClickListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only action_sign_in has a case; clicks on any other item fall through without doing
        // anything.
        switch (item.getItemId()) {
            case R.id.action_sign_in:
                this.fragment.presenter.goToSignIn();

                break;
        }

        // Returns true for every item, including ids that match no case, so every menu click
        // counts as handled.
        return true;
    }
}
