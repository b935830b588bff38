/*
 * End-to-end Robolectric tests of signing up, skipping, signing in, resetting a password and
 * logging out, each through the real activities. The static helpers start an activity, type into
 * fields, read field errors and resource strings, wait for the next started activity and read the
 * saved map bounds. AccountRulesTest imports these helpers too. Tests that need an existing
 * account create one with newUser and log it out first, so the screen under test starts signed
 * out.
 */
package com.pridevia.bluedot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseUser;
import com.pridevia.bluedot.data.cloud.LocationBoundsStore;
import com.pridevia.bluedot.domain.callback.Route;
import com.pridevia.bluedot.domain.callback.RouteLoadCallback;
import com.pridevia.bluedot.ui.activity.MainActivity;
import com.pridevia.bluedot.ui.activity.SignInActivity;
import com.pridevia.bluedot.ui.activity.SignUpActivity;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, each through the app's own screens on the local backend. */
public class AccountTest extends AppTest {

    static <T extends Activity> T start(Class<T> type) {
        // setup runs the activity through its creation and resume callbacks, and idle follows
        // before the activity is handed back.
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String error(Activity activity, int id) {
        CharSequence error = ((MaterialEditText) activity.findViewById(id)).getError();
        // Null stands for no error, so callers can use assertNull on it or join it into a string
        // as "null".
        return error == null ? null : error.toString();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Waits for the activity to open the next screen and returns its class name. */
    static String next(Activity activity) {
        // Sign-up and sign-in finish asynchronously, so this polls until an intent has been
        // started. getNextStartedActivity then takes that intent off the queue, so a second call
        // waits for a further start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    static Route savedBounds() {
        // A one-element array lets the anonymous callback hand the route out. It is read as soon
        // as loadBounds returns, so this relies on the store calling back before returning. If
        // onPointStart is the callback, the result stays null, meaning nothing was saved.
        Route[] out = new Route[1];
        new LocationBoundsStore().loadBounds(new RouteLoadCallback() {
            @Override
            public void onPointStart() {
            }

            @Override
            public void onPointLoaded(Route route) {
                out[0] = route;
            }
        });
        return out[0];
    }

    static SignUpActivity signUp(String email, String name, String password) {
        SignUpActivity activity = start(SignUpActivity.class);
        type(activity, R.id.etEmail, email);
        type(activity, R.id.etUserName, name);
        type(activity, R.id.etPassword, password);
        activity.findViewById(R.id.buttonSignUp).performClick();
        idle();
        return activity;
    }

    @Test
    public void signUpRefusesTakenNamesThenSavesTheSimCountryAreaAndOpensMain() throws Exception {
        // An existing account supplies a user name and an email that are already taken. Logging it
        // out keeps the sign-up screen open instead of going straight to main.
        ParseUser taken = newUser();
        ParseUser.logOut();
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM country decides the area saved after a successful sign-up.
        shadowOf(telephony).setSimCountryIso("fr");
        String name = unique("s");

        SignUpActivity activity = signUp(name + "@example.com", taken.getUsername(), "password1");
        // A taken user name is reported on the user-name field, and a taken email on the email
        // field.
        waitFor(() -> string(R.string.error_invalid_username).equals(error(activity, R.id.etUserName)));
        SignUpActivity again = signUp(taken.getEmail(), name, "password1");
        waitFor(() -> string(R.string.error_invalid_email).equals(error(again, R.id.etEmail)));

        SignUpActivity ok = signUp(name + "@example.com", name, "password1");
        assertEquals(MainActivity.class.getName(), next(ok));
        // The sign-up screen finishes itself after opening main.
        assertTrue(ok.isFinishing());
        assertEquals(name, ParseUser.getCurrentUser().getUsername());
        Route bounds = savedBounds();
        // The origin is the country's point itself, 46, 2.
        assertEquals(46, bounds.getOrigin().getCenter().latitude, 0);
        assertEquals(2, bounds.getOrigin().getCenter().longitude, 0);
        // France's point is 46, 2 and its box spans 15 degrees each way
        assertEquals(46 - 15, bounds.getDestination().getCenter().latitude, 0);
        // Destination is the lower-left corner, 46 - 15 = 31 degrees latitude, and waypoint is the
        // upper-right corner, 2 + 15 = 17 degrees longitude.
        assertEquals(2 + 15, bounds.getWaypoint().getCenter().longitude, 0);
    }

    @Test
    public void skipLogsInAnonymouslyAndOpensMainOnTheDefaultCountry() {
        SignUpActivity activity = start(SignUpActivity.class);
        activity.findViewById(R.id.vSkip).performClick();
        assertEquals(MainActivity.class.getName(), next(activity));
        // Skipping leaves an anonymous user signed in rather than no user at all.
        assertTrue(ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()));
        Route bounds = savedBounds();
        // no SIM: the United States' point, 38, -97, with 30 degrees each way
        assertEquals(38 - 30, bounds.getDestination().getCenter().latitude, 0);
        assertEquals(-97 + 30, bounds.getWaypoint().getCenter().longitude, 0);
    }

    @Test
    public void signUpMenuOpensSignInAndBackReturns() {
        SignUpActivity activity = start(SignUpActivity.class);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolBar);
        // The toolbar menu's sign-in action opens SignInActivity and finishes the sign-up screen.
        toolbar.getMenu().performIdentifierAction(R.id.action_sign_in, 0);
        assertEquals(SignInActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());

        SignInActivity signIn = start(SignInActivity.class);
        Toolbar bar = (Toolbar) signIn.findViewById(R.id.toolBar);
        // Clicking every ImageButton child of the toolbar presses its navigation button, which
        // leads back to sign-up.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertEquals(SignUpActivity.class.getName(), next(signIn));
        assertTrue(signIn.isFinishing());
    }

    static SignInActivity signIn(String name, String password) {
        SignInActivity activity = start(SignInActivity.class);
        type(activity, R.id.etUserName, name);
        type(activity, R.id.etPassword, password);
        activity.findViewById(R.id.buttonSignIn).performClick();
        idle();
        return activity;
    }

    @Test
    public void signInRefusesAWrongPasswordThenOpensMainSignedInAsTheUser() throws Exception {
        String name = newUser().getUsername();
        ParseUser.logOut();
        signIn(name, "wrong-password");
        // A wrong password shows the general sign-in toast and leaves no current user.
        waitFor(() -> string(R.string.sign_in_error).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ParseUser.getCurrentUser());

        SignInActivity activity = signIn(name, "password1");
        assertEquals(MainActivity.class.getName(), next(activity));
        MainActivity main = start(MainActivity.class);
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolBar);
        // The main toolbar's subtitle names the signed-in user.
        assertEquals("Signed in as " + name, toolbar.getSubtitle().toString());
    }

    static void resetPassword(String email, int expected) {
        ShadowToast.reset();
        SignInActivity activity = start(SignInActivity.class);
        activity.findViewById(R.id.tvForgotPassword).performClick();
        idle();
        // The forgot-password link opens a MaterialDialog whose input takes the email. Its
        // positive button sends the request, and a toast reports the outcome.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(email);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The toast is polled because the reset answer comes back asynchronously. Passing in the
        // expected string lets one helper cover both success and failure.
        waitFor(() -> string(expected).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void forgotPasswordMailsAKnownEmailAndRefusesOthers() throws Exception {
        ParseUser user = newUser();
        ParseUser.logOut();
        resetPassword(user.getEmail(), R.string.a_confirmation_email_was_sent);
        // The mail log is read from MAIL_FILE, or from backend/.run/mail.jsonl when that is unset,
        // and the test waits until it contains the user's email.
        Path mail = Paths.get(System.getenv().getOrDefault("MAIL_FILE", "backend/.run/mail.jsonl"));
        waitFor(() -> Files.exists(mail) && new String(Files.readAllBytes(mail), "UTF-8").contains(user.getEmail()));

        resetPassword(unique("nobody") + "@example.com", R.string.error_resetting_password);
        // Both an unknown address and an empty one give the resetting error.
        resetPassword("", R.string.error_resetting_password);
    }

    @Test
    public void aSignedInUserGoesStraightToMain() throws Exception {
        newUser();
        SignUpActivity activity = start(SignUpActivity.class);
        // With a user already signed in, the sign-up screen opens main and finishes without any
        // input.
        assertEquals(MainActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logOutReturnsToSignUpWithNoUser() throws Exception {
        newUser();
        MainActivity main = start(MainActivity.class);
        // Logging out from main's menu clears the current user and returns to sign-up.
        shadowOf(main).clickMenuItem(R.id.action_logout);
        assertEquals(SignUpActivity.class.getName(), next(main));
        assertNull(ParseUser.getCurrentUser());
        assertTrue(main.isFinishing());
    }
}
