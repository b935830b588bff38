/*
 * Shows the sign-in fragment, and back starts SignUpActivity and finishes this activity instead of
 * popping to an earlier screen.
 */
package com.pridevia.bluedot.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pridevia.bluedot.R;
import com.pridevia.bluedot.ui.fragment.SignInFragment;

public class SignInActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    public void onBackPressed() {
        // SignUpActivity moves on to the main screen by itself when a user is already signed in.
        startActivity(new Intent(this, SignUpActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        SignInFragment signInFragment = SignInFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.container, signInFragment).commit();
    }
}
