/*
 * Hosts the preference fragment and sends every exit, whether back or the fragment's openMain
 * callback, to a new MainActivity while finishing this one.
 */
package com.pridevia.bluedot.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pridevia.bluedot.R;
import com.pridevia.bluedot.ui.fragment.PreferenceFragment;
import com.pridevia.bluedot.ui.fragment.PreferenceFragmentListener;

public class PreferenceActivity extends android.support.v7.app.AppCompatActivity implements PreferenceFragmentListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is placed in the R.id.container view of the reply layout.
        setContentView(R.layout.activity_reply);
        PreferenceFragment preferenceFragment = PreferenceFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.container, preferenceFragment).commit();
    }

    @Override
    public void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        openMain();
    }

}
