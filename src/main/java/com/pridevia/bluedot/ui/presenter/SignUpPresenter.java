/*
 * Handles registration or skipping it, then stores map bounds for the user's city before the main
 * screen opens. register validates locally and calls signUp, while skipSignUp calls signIn
 * instead. onSignedUp and onSignInSuccess both hide progress and start loadCity. onCityFound turns
 * the place into bounds and saves them, and onBoundsSaved or onCityMissing then leads to
 * navigateToMain.
 */
package com.pridevia.bluedot.ui.presenter;

import android.text.TextUtils;

import com.pridevia.bluedot.data.error.SignUpError;
import com.pridevia.bluedot.domain.adapter.BoundsSaveUseCase;
import com.pridevia.bluedot.domain.adapter.CityListener;
import com.pridevia.bluedot.domain.adapter.CityUseCase;
import com.pridevia.bluedot.domain.adapter.ProfileUseCase;
import com.pridevia.bluedot.domain.adapter.SaveBoundsListener;
import com.pridevia.bluedot.domain.adapter.SignInListener;
import com.pridevia.bluedot.domain.adapter.SignInUseCase;
import com.pridevia.bluedot.domain.adapter.UpdateProfileListener;
import com.pridevia.bluedot.domain.callback.Route;
import com.pridevia.bluedot.domain.entity.Place;
import com.pridevia.bluedot.ui.view.SignUpView;
import com.pridevia.bluedot.util.EmailValidator;
import com.pridevia.bluedot.util.GeoUtils;

public class SignUpPresenter implements SignInListener, UpdateProfileListener, SaveBoundsListener, CityListener {

    private SignUpView view;
    private ProfileUseCase registerUseCase;
    private SignInUseCase nextUseCase;
    private CityUseCase loader;
    private BoundsSaveUseCase saveUseCase;

    public SignUpPresenter(SignUpView view, ProfileUseCase registerUseCase, SignInUseCase signInUseCase, CityUseCase cityUseCase, BoundsSaveUseCase saveUseCase) {
        this.view = view;
        this.registerUseCase = registerUseCase;
        this.nextUseCase = signInUseCase;
        this.loader = cityUseCase;
        this.saveUseCase = saveUseCase;
    }

    public void register(String email, String username, String password){
        boolean isValid = true;

        // Only the email is trimmed; username and password are checked as given. The empty check
        // keeps trim from running on a null value.
        if(!TextUtils.isEmpty(email)){
            email = email.trim();
        }

        // Each field is checked on its own, so several errors can show at once, and nothing is
        // sent if any check fails.
        if(!EmailValidator.isValidEmail(email)){
            view.showInvalidEmailError();
            isValid = false;
        }

        // Accepted lengths are 3 to 24: 2 characters is too short and 25 too long.
        if(TextUtils.isEmpty(username)){
            view.showEmptyUsernameError();
            isValid = false;
        } else if(username.length() > 24){
            view.showUsernameTooLongError();
            isValid = false;
        } else if(username.length() < 3){
            view.showUsernameTooShortError();
            isValid = false;
        }

        // A password needs at least 8 characters: 7 fails and 8 passes.
        if(TextUtils.isEmpty(password) || password.length() < 8){
            view.showInvalidPasswordError();
            isValid = false;
        }

        if(isValid){
            view.showProgress();
            registerUseCase.signUp(email, username, password, this);
        }
    }
    @Override
    public void onSignInSuccess() {
        // Progress is hidden before the city lookup, so no spinner shows during the lookup or the
        // bounds save.
        view.hideProgress();
        loader.loadCity(this);
    }

    @Override
    public void onSignInFailure() {
        view.hideProgress();
        view.showNetworkError();
    }

    @Override
    public void onSignUpFailed(SignUpError error) {
        view.hideProgress();
        // The checks run in a fixed order and the first match wins. An error with no flag set
        // falls through to showUnknownError.
        if(error.isInvalidEmail()){
            view.showInvalidEmailError();
        } else if(error.isInvalidPassword()){
            view.showInvalidPasswordError();
        } else if(error.isInvalidUsername()){
            view.showInvalidUsernameError();
        } else if(error.isNetworkError()){
            view.showNetworkError();
        } else if(error.isSignUpFailed()){
            view.showSignUpError();
        } else {
            view.showUnknownError();
        }
    }

    public void skipSignUp() {
        view.showProgress();
        nextUseCase.signIn(this);
    }

    @Override
    public void onSignedUp() {
        view.hideProgress();
        loader.loadCity(this);
    }

    @Override
    public void onCityFound(Place cityPlace) {
        // Navigation waits for onBoundsSaved, so main opens only after these bounds are stored.
        Route bounds = GeoUtils.boundsOfCity(cityPlace);
        saveUseCase.saveBounds(bounds, this);
    }

    @Override
    public void onBoundsSaved() {
        view.navigateToMain();
    }

    public void goToSignIn() {
        view.navigateToSignIn();
    }

    @Override
    public void onCityMissing() {
        view.navigateToMain();
    }
}
