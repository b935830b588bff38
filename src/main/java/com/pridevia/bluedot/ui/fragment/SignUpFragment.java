/*
 * Shows the sign-up form and acts as the SignUpView that a SignUpPresenter drives. onViewCreated
 * finds the widgets and builds the presenter from user, city and location bounds use cases. It
 * then attaches the sign-up button, the skip view and the toolbar menu, and each of their
 * listeners forwards to the presenter. The presenter reports back through the methods here: field
 * errors appear on the matching input, and other failures appear as long toasts. Each method
 * checks that its widget or the activity is present before using it.
 */
package com.pridevia.bluedot.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.pridevia.bluedot.R;
import com.pridevia.bluedot.data.cloud.LocationBoundsStore;
import com.pridevia.bluedot.data.cloud.LocationProvider;
import com.pridevia.bluedot.data.cloud.UserRepository;
import com.pridevia.bluedot.data.parse.mapper.UserMapper;
import com.pridevia.bluedot.domain.adapter.BoundsSaveUseCase;
import com.pridevia.bluedot.domain.adapter.CityUseCase;
import com.pridevia.bluedot.domain.adapter.ProfileUseCase;
import com.pridevia.bluedot.domain.adapter.SignInUseCase;
import com.pridevia.bluedot.ui.activity.MainActivity;
import com.pridevia.bluedot.ui.activity.SignInActivity;
import com.pridevia.bluedot.ui.presenter.SignUpPresenter;
import com.pridevia.bluedot.ui.view.SignUpView;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Fragment for signing up a new user
 */
public class SignUpFragment extends Fragment implements SignUpView {

    /**
     * Package-private, like the other two fields, so that SignUpClickListener can read the typed
     * text.
     */
    MaterialEditText emailField;

    MaterialEditText usernameField;

    MaterialEditText passwordField;

    private Button signUpButton;

    private ProgressBarCircularIndeterminate progressBar;

    private View skipView;

    /**
     * Null until onViewCreated runs initPresenter. The button, skip and menu listeners call it
     * without checking.
     */
    SignUpPresenter presenter;

    /**
     * The argument bundle is empty; onCreate only checks whether it is null.
     */
    public static SignUpFragment newInstance() {
        final SignUpFragment fragment = new SignUpFragment();

        final Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Initializes the presenter for this view
     */
    private void initPresenter() {
        // User profile related objects
        final UserMapper userMapper = new UserMapper();
        // One UserRepository backs both the profile and the sign-in use case. The city and bounds
        // objects are created fresh for each presenter.
        final UserRepository userRepository = new UserRepository(userMapper);
        final ProfileUseCase profileUseCase = new ProfileUseCase(userRepository);
        final SignInUseCase signInUseCase = new SignInUseCase(userRepository);

        // City related objects
        final LocationProvider locationProvider = new LocationProvider();
        final CityUseCase cityUseCase = new CityUseCase(locationProvider);

        // Location bounds related objects
        final LocationBoundsStore boundsStore = new LocationBoundsStore();
        final BoundsSaveUseCase boundsSaveUseCase = new BoundsSaveUseCase(boundsStore);

        // The presenter keeps this fragment as its view and calls the SignUpView methods below.
        presenter = new SignUpPresenter(this, profileUseCase, signInUseCase, cityUseCase, boundsSaveUseCase);
    }

    @Override
    public void showInvalidEmailError() {
        if (emailField != null) {
            emailField.setError(this.getResources().getString(R.string.error_invalid_email));
        }
    }

    @Override
    public void showInvalidUsernameError() {
        // Each username error replaces any message already on the field, so only the most recent
        // one shows.
        if (usernameField != null) {
            usernameField.setError(this.getResources().getString(R.string.error_invalid_username));
        }
    }

    @Override
    public void showInvalidPasswordError() {
        if (passwordField != null) {
            // This uses the same invalid-password message as the sign-in screen.
            passwordField.setError(this.getResources().getString(R.string.error_invalid_password));
        }
    }

    @Override
    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void navigateToSignIn() {
        if (this.getActivity() != null) {
            // Finishing the host activity means pressing back does not return to sign-up.
            final Intent intent = new Intent(this.getActivity(), SignInActivity.class);
            this.startActivity(intent);
            this.getActivity().finish();
        }
    }

    @Override
    public void navigateToMain() {
        if (this.getActivity() != null) {
            // Same as navigateToSignIn, but the target is the main screen.
            final Intent intent = new Intent(this.getActivity(), MainActivity.class);
            this.startActivity(intent);
            this.getActivity().finish();
        }
    }

    @Override
    public void showNetworkError() {
        if (this.getActivity() != null) {
            // Network and unknown errors are shown as long toasts because they are not tied to any
            // one field.
            Toast.makeText(this.getActivity(), this.getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showUnknownError() {
        if (this.getActivity() != null) {
            Toast.makeText(this.getActivity(), this.getResources().getString(R.string.error_unknown), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showEmptyUsernameError() {
        if (usernameField != null) {
            usernameField.setError(this.getResources().getString(R.string.error_empty_username));
        }
    }

    @Override
    public void showUsernameTooLongError() {
        if (usernameField != null) {
            // The too-long and too-short messages both go to usernameField, so whichever is called
            // last is the one shown.
            usernameField.setError(this.getResources().getString(R.string.error_username_too_long));
        }
    }

    @Override
    public void showUsernameTooShortError() {
        if (usernameField != null) {
            usernameField.setError(this.getResources().getString(R.string.error_username_too_short));
        }
    }

    @Override
    public void showSignUpError() {
        if (this.getActivity() != null) {
            Toast.makeText(this.getActivity(), this.getResources().getString(R.string.sign_up_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle carries nothing, so this check has no effect.
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_signup, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolBar);
        // No navigation icon is set here, unlike on the sign-in screen, so this toolbar has no
        // back arrow.
        toolbar.setTitle(this.getResources().getString(R.string.app_name));

        emailField = (MaterialEditText) view.findViewById(R.id.etEmail);
        usernameField = (MaterialEditText) view.findViewById(R.id.etUserName);
        passwordField = (MaterialEditText) view.findViewById(R.id.etPassword);
        signUpButton = (Button) view.findViewById(R.id.buttonSignUp);
        skipView = view.findViewById(R.id.vSkip);
        progressBar = (ProgressBarCircularIndeterminate) view.findViewById(R.id.progressBar);

        // This must run before the listeners below are attached, because they call presenter
        // directly.
        initPresenter();

        signUpButton.setOnClickListener(new SignUpClickListener(this));
        skipView.setOnClickListener(new SkipClickListener(this));

        // R.menu.sign_up provides the action_sign_in item that SignUpMenuItemClickListener
        // handles.
        toolbar.setOnMenuItemClickListener(new SignUpMenuItemClickListener(this));
        toolbar.inflateMenu(R.menu.sign_up);
    }
}
