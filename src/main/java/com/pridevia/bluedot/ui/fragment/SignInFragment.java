/*
 * Shows the sign-in form and acts as the SignInView that a SignInPresenter drives. onViewCreated
 * looks up the widgets, builds the presenter and attaches the listeners. The listener classes read
 * the fields and call the presenter, which reports back through the progress, error and navigation
 * methods here. In the password reset flow, the presenter calls showResetPasswordDialog, and the
 * dialog's input callback sends the email back to the presenter. Each view method first checks its
 * widget or the activity, so a call made before the view exists or after the fragment is detached
 * does nothing.
 */
package com.pridevia.bluedot.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pridevia.bluedot.R;
import com.pridevia.bluedot.data.cloud.UserRepository;
import com.pridevia.bluedot.data.parse.mapper.UserMapper;
import com.pridevia.bluedot.domain.adapter.AccountUseCase;
import com.pridevia.bluedot.domain.adapter.SessionUseCase;
import com.pridevia.bluedot.ui.activity.MainActivity;
import com.pridevia.bluedot.ui.presenter.SignInPresenter;
import com.pridevia.bluedot.ui.view.SignInView;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Fragment for signing in a user
 */
public class SignInFragment extends Fragment implements SignInView {

    /**
     * Package-private so that SignInClickListener can read the typed username; the same holds for
     * passwordField.
     */
    MaterialEditText usernameField;

    MaterialEditText passwordField;

    private Button signInButton;

    private ProgressBarCircularIndeterminate progressBar;

    private TextView forgotPasswordView;

    /**
     * Null until onViewCreated runs initPresenter. Package-private because the click listeners and
     * the reset callback call it.
     */
    SignInPresenter presenter;

    /**
     * The argument bundle is empty; onCreate only checks whether it is null.
     */
    public static SignInFragment newInstance() {
        final SignInFragment fragment = new SignInFragment();

        final Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Initializes the presenter
     */
    private void initPresenter() {
        // User profile related objects
        final UserMapper userMapper = new UserMapper();
        // One UserRepository backs both use cases, so account and session calls go through the
        // same instance.
        final UserRepository userRepository = new UserRepository(userMapper);
        final AccountUseCase accountUseCase = new AccountUseCase(userRepository);
        final SessionUseCase sessionUseCase = new SessionUseCase(userRepository);

        // The presenter keeps this fragment as its view and calls the SignInView methods below.
        presenter = new SignInPresenter(this, accountUseCase, sessionUseCase);
    }

    @Override
    public void showProgress() {
        // The progress bar is null until onViewCreated has looked it up.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (progressBar != null) {
            // GONE also gives up the space the bar took, whereas INVISIBLE would keep it.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void navigateToMain() {
        if (this.getActivity() != null) {
            // Starts MainActivity and finishes the host activity, so pressing back does not return
            // to sign-in.
            final Intent intent = new Intent(this.getActivity(), MainActivity.class);
            this.startActivity(intent);
            this.getActivity().finish();
        }
    }

    @Override
    public void showUsernameError() {
        if (usernameField != null) {
            // setError shows the message on the field itself instead of in a toast.
            usernameField.setError(this.getResources().getString(R.string.error_empty_username));
        }
    }

    @Override
    public void showPasswordError() {
        if (passwordField != null) {
            passwordField.setError(this.getResources().getString(R.string.error_invalid_password));
        }
    }

    @Override
    public void showSignInError() {
        if (this.getActivity() != null) {
            Toast.makeText(this.getActivity(), this.getResources().getString(R.string.sign_in_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showResetPasswordDialog() {
        if (this.getActivity() != null) {
            // In input(hint, prefill, callback), both the hint and the prefill are empty. The
            // callback runs when the user confirms, and the input type asks for an email-style
            // keyboard.
            new MaterialDialog.Builder(this.getActivity())
                    .title(R.string.title_reset_password)
                    .content(R.string.enter_your_email)
                    .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                    .input("", "", new ResetEmailInputCallback(this))
                    .show();
        }
    }

    @Override
    public void showResetEmailSent() {
        if (this.getActivity() != null) {
            Toast.makeText(this.getActivity(), this.getResources().getString(R.string.a_confirmation_email_was_sent), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showResetPasswordError() {
        if (this.getActivity() != null) {
            Toast.makeText(this.getActivity(), this.getResources().getString(R.string.error_resetting_password), Toast.LENGTH_SHORT).show();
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
        return inflater.inflate(R.layout.fragment_sign_in, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolBar);
        // The back arrow's click goes through NavigationBackClickListener to the activity's back
        // handling.
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back);
        toolbar.setTitle(this.getResources().getString(R.string.sign_in));
        toolbar.setNavigationOnClickListener(new NavigationBackClickListener(this));

        // All widgets are assigned before initPresenter and before the listeners, so the presenter
        // never sees an unset field.
        usernameField = (MaterialEditText) view.findViewById(R.id.etUserName);
        passwordField = (MaterialEditText) view.findViewById(R.id.etPassword);
        signInButton = (Button) view.findViewById(R.id.buttonSignIn);
        progressBar = (ProgressBarCircularIndeterminate) view.findViewById(R.id.progressBar);
        forgotPasswordView = (TextView) view.findViewById(R.id.tvForgotPassword);

        // This must run before the listeners are attached, because they use presenter without
        // checking it for null. It runs each time the view is created, so each new view gets a
        // fresh presenter.
        initPresenter();

        signInButton.setOnClickListener(new SignInClickListener(this));
        forgotPasswordView.setOnClickListener(new ForgotPasswordClickListener(this));
    }
}
