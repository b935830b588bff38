/*
 * Provides the reply screen: it inherits location updates from LocationActivity and hosts a
 * ReplyFragment built from the comment, location and requesting_location extras of the launching
 * intent. Back is offered to the fragment first.
 */
package com.pridevia.bluedot.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pridevia.bluedot.R;
import com.pridevia.bluedot.domain.entity.Comment;
import com.pridevia.bluedot.domain.entity.Location;
import com.pridevia.bluedot.ui.fragment.ReplyFragment;
import com.pridevia.bluedot.ui.fragment.ReplyFragmentListener;

public class ReplyActivity extends LocationActivity implements ReplyFragmentListener {

    /**
     * Kept so that onBackPressed can consult it, and null until onCreate assigns it.
     */
    private ReplyFragment replyFragment;

    @Override
    public void onBackPressed() {
        boolean handled = false;
        // If the fragment consumes back the activity stays open; otherwise the default back
        // handling finishes it.
        if (replyFragment != null) {
            handled = replyFragment.handleBackPressed();
        }
        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);

        Intent intent = getIntent();
        Comment comment = null;
        Location location = null;
        boolean requestingLocation = false;

        // Absent extras leave nulls and false, which are passed unchanged to
        // ReplyFragment.newInstance.
        if (intent != null) {
            comment = intent.getParcelableExtra("comment");
            location = intent.getParcelableExtra("location");
            requestingLocation = intent.getBooleanExtra("requesting_location", false);
        }

        replyFragment = ReplyFragment.newInstance(comment, location, requestingLocation);

        getSupportFragmentManager().beginTransaction().add(R.id.container, replyFragment).commit();
    }

}
