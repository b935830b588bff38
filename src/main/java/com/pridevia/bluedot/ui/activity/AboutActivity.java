/*
 * Shows the about screen by placing an AboutFragment into the activity_reply layout's container,
 * and on back starts MainActivity and finishes itself instead of returning through the back stack.
 */
package com.pridevia.bluedot.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pridevia.bluedot.R;
import com.pridevia.bluedot.ui.fragment.AboutFragment;

/**
 * Back always reopens MainActivity, since MainActivity finished itself when opening about.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity_reply layout provides R.id.container, which the fragment below is added to.
        setContentView(R.layout.activity_reply);
        AboutFragment aboutFragment = AboutFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.container, aboutFragment).commit();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps this screen from staying beneath the new MainActivity.
        finish();
    }
}
