/*
 * Robolectric tests of the rules behind the account screens. They check the sign-up form's field
 * checks, how a failed sign-up's error code becomes a field error or toast, the order in which
 * sign-in reports empty fields, and how the country is picked for the starting map area.
 * AccountTest's helpers drive each screen. A form result is compared as one string of the three
 * field errors plus a flag, so one assertion covers every field.
 */
package com.pridevia.bluedot;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.pridevia.bluedot.data.error.SignUpError;
import com.pridevia.bluedot.domain.entity.Place;
import com.pridevia.bluedot.ui.activity.MainActivity;
import com.pridevia.bluedot.ui.activity.SignInActivity;
import com.pridevia.bluedot.ui.activity.SignUpActivity;
import com.pridevia.bluedot.ui.fragment.SignUpFragment;
import com.pridevia.bluedot.ui.presenter.SignUpPresenter;
import com.pridevia.bluedot.util.CountryLookup;
import com.pridevia.bluedot.util.GeoUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.pridevia.bluedot.AccountTest.error;
import static com.pridevia.bluedot.AccountTest.next;
import static com.pridevia.bluedot.AccountTest.savedBounds;
import static com.pridevia.bluedot.AccountTest.signIn;
import static com.pridevia.bluedot.AccountTest.signUp;
import static com.pridevia.bluedot.AccountTest.start;
import static com.pridevia.bluedot.AccountTest.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The checks and error paths that signing up and in rest on. */
public class AccountRulesTest extends AppTest {

    /** The email, user name and password errors the form shows, and whether it is sending. */
    private static String errors(String email, String name, String password) {
        // The form is filled and submitted. Each field's error text, or null when it has none, is
        // then joined with "|" and the progress bar's visibility, giving for example
        // "null|null|<password error>|false".
        SignUpActivity activity = signUp(email, name, password);
        return error(activity, R.id.etEmail) + "|" + error(activity, R.id.etUserName) + "|"
                + error(activity, R.id.etPassword) + "|" + (activity.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE);
    }

    @Test
    public void signUpChecksEveryFieldAtOnceAndSendsNothingInvalid() {
        String email = string(R.string.error_invalid_email);
        String password = string(R.string.error_invalid_password);
        // All three fields fail together here: an email without a domain, an empty name and a
        // seven-character password. Nothing is sent.
        assertEquals(email + "|" + string(R.string.error_empty_username) + "|" + password + "|false",
                errors("name@", "", "1234567"));
        // An empty email is not flagged, so only the two-letter name fails.
        assertEquals("null|" + string(R.string.error_username_too_short) + "|null|false",
                errors("", "ab", "12345678"));
        // The spaces around the email do not fail it, while a 25-letter name is too long.
        assertEquals("null|" + string(R.string.error_username_too_long) + "|null|false",
                errors(" a@b.co ", "abcdefghijklmnopqrstuvwxy", "12345678"));
        // 3 and 24 characters are allowed; the short password alone holds the form back
        assertEquals("null|null|" + password + "|false", errors("a@b.co", "abc", "1234567"));
        // With an empty email and an empty password only the password is flagged, and the
        // 24-letter name is accepted.
        assertEquals("null|null|" + password + "|false", errors("", "abcdefghijklmnopqrstuvwx", ""));
    }

    @Test
    public void aRefusedSignUpShowsOneErrorPickedByItsParseCode() {
        SignUpActivity activity = start(SignUpActivity.class);
        SignUpFragment fragment = (SignUpFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Null collaborators are enough because only onSignUpFailed is called, and it reports
        // through the fragment.
        SignUpPresenter presenter = new SignUpPresenter(fragment, null, null, null, null);
        // Parse codes: 125 bad email, 204 email missing, 201 password missing, 200 user name
        // missing, 100 connection failed, 124 timeout, 141 any other, -1 not from Parse
        int[] codes = {125, 204, 201, 200, 100, 124, 141, -1};
        String[] shown = new String[codes.length];
        for (int i = 0; i < codes.length; i++) {
            // Errors are cleared and the toast is reset before each code, so every entry records
            // only that code's result.
            for (int id : new int[] {R.id.etEmail, R.id.etUserName, R.id.etPassword}) {
                ((MaterialEditText) activity.findViewById(id)).setError(null);
            }
            ShadowToast.reset();
            presenter.onSignUpFailed(new SignUpError(codes[i]));
            idle();
            shown[i] = error(activity, R.id.etEmail) + "|" + error(activity, R.id.etUserName) + "|"
                    + error(activity, R.id.etPassword) + "|" + ShadowToast.getTextOfLatestToast();
        }
        String email = string(R.string.error_invalid_email) + "|null|null|null";
        String network = "null|null|null|" + string(R.string.error_network);
        // Expected results in code order: 125 and 204 flag the email, 201 the password and 200 the
        // user name. 100 and 124 show the network toast, 141 the sign-up error toast and -1 the
        // unknown-error toast.
        assertEquals(Arrays.asList(email, email,
                "null|null|" + string(R.string.error_invalid_password) + "|null",
                "null|" + string(R.string.error_invalid_username) + "|null|null", network, network,
                "null|null|null|" + string(R.string.sign_up_error),
                "null|null|null|" + string(R.string.error_unknown)), Arrays.asList(shown));
    }

    @Test
    public void signInAsksForTheUserNameFirstThenThePassword() {
        // With both fields empty only the user name is flagged. The password check waits until a
        // name is given.
        SignInActivity activity = signIn("", "");
        assertEquals(string(R.string.error_empty_username), error(activity, R.id.etUserName));
        assertNull(error(activity, R.id.etPassword));
        activity = signIn("someone", "");
        assertNull(error(activity, R.id.etUserName));
        assertEquals(string(R.string.error_invalid_password), error(activity, R.id.etPassword));
        // Neither failure opens another screen or shows a toast.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCountryComesFromTheSimThenTheNetworkElseTheUs() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // Only the network country is set, so it decides the result: DE.
        phone.setNetworkCountryIso("de");
        assertEquals("DE", CountryLookup.findCurrentCountry(app).getCountryCode());
        // A SIM country then takes precedence over the network's.
        phone.setSimCountryIso("br");
        Place brazil = CountryLookup.findCurrentCountry(app);
        assertEquals("BR", brazil.getCountryCode());
        // Brazil's point is at -10 and its box spans 20 degrees each way
        assertEquals(-10 - 20, GeoUtils.boundsOfCity(brazil).getDestination().getCenter().latitude, 0);
        phone.setSimCountryIso("");
        // With no SIM country and a CDMA phone, the network country "de" set earlier is not used,
        // and the lookup falls back to the US.
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        assertEquals("US", CountryLookup.findCurrentCountry(app).getCountryCode());

        // An unknown country saves no area, and skipping still opens the main screen
        phone.setSimCountryIso("zz");
        SignUpActivity activity = start(SignUpActivity.class);
        activity.findViewById(R.id.vSkip).performClick();
        assertEquals(MainActivity.class.getName(), next(activity));
        // The store holds no bounds after the skip, because the unknown code zz gives no area.
        assertNull(savedBounds());
    }
}
