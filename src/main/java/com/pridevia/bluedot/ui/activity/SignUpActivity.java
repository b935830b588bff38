/*
 * Opens the sign-up flow, skipping straight to MainActivity when Parse already has a current user
 * and otherwise showing the sign-up fragment.
 */
package com.pridevia.bluedot.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pridevia.bluedot.R;
import com.pridevia.bluedot.ui.fragment.SignUpFragment;
import com.parse.ParseUser;

public class SignUpActivity extends android.support.v7.app.AppCompatActivity {

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // The layout is set before this check, so it is inflated even when the activity finishes
        // at once.
        if (ParseUser.getCurrentUser() != null) {
            openMain();

        } else {
            SignUpFragment signUpFragment = SignUpFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.container, signUpFragment).commit();
        }
    }

}
