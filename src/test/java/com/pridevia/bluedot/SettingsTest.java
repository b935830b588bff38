/*
 * Robolectric tests of the settings screen (PreferenceActivity) and the about screen
 * (AboutActivity). Both are opened from MainActivity's menu and both return to MainActivity
 * through the toolbar arrow or back. The distance dialog saves "fuzzy_distance" and a
 * "fuzzy_remembered" flag in the "prefs" SharedPreferences, and the screen's label shows the
 * distance only while the flag is true. Each about row opens a dialog holding a WebView, and
 * page() reads its text either from the asset file it loaded or from the data it was given.
 */
package com.pridevia.bluedot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gc.materialdesign.views.CheckBox;
import com.gc.materialdesign.views.Slider;
import com.pridevia.bluedot.ui.activity.AboutActivity;
import com.pridevia.bluedot.ui.activity.MainActivity;
import com.pridevia.bluedot.ui.activity.PreferenceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 17 and 18: the settings and about screens, opened from the main screen's menu.
 */
public class SettingsTest extends AppTest {

    /** Opens the screen of a main-menu item, as MainActivity starts it. */
    private static <T extends Activity> T fromMenu(int item, Class<T> screen) throws Exception {
        // A user is created before MainActivity is built.
        newUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(item);
        // MainActivity finishes itself when it opens the chosen screen.
        assertTrue(main.isFinishing());
        T activity = Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    /** The toolbar's back arrow finishes the screen and reopens the main screen. */
    private static void backArrowOpensMain(Activity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolBar);
        // Clicks every ImageButton child of the toolbar; the navigation arrow is one of them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // getNextStartedActivity removes the intent it returns, so each call sees only newer
        // starts.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static String distance(Activity settings) {
        return ((TextView) settings.findViewById(R.id.tvDistance)).getText().toString();
    }

    /** Sets the distance dialog's slider and checkbox, then presses OK. */
    private static MaterialDialog chooseDistance(Activity settings, int meters, boolean remember) {
        // Tapping the row opens the distance dialog; OK below saves its values.
        settings.findViewById(R.id.rlRandomDistance).performClick();
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((Slider) dialog.findViewById(R.id.slider)).setValue(meters);
        ((CheckBox) dialog.findViewById(R.id.cbRemember)).setChecked(remember);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        return dialog;
    }

    @Test
    public void settingsRememberTheChosenDistance() throws Exception {
        PreferenceActivity settings = fromMenu(R.id.action_settings, PreferenceActivity.class);
        // Preferences start empty, so the label reads not_set.
        assertEquals(settings.getString(R.string.not_set), distance(settings));
        chooseDistance(settings, 800, true);
        // The label is the number, a space, then the meters string, e.g. "800 " followed by that
        // string.
        assertEquals("800 " + settings.getString(R.string.meters), distance(settings));
        backArrowOpensMain(settings);

        // Built without an intent, so the label can only come from the saved preferences.
        PreferenceActivity again = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        idle();
        assertEquals("800 " + settings.getString(R.string.meters), distance(again));
    }

    @Test
    public void aDistanceNotRememberedIsSavedButShowsNotSet() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0);
        prefs.edit().putBoolean("welcome_shown", true).putBoolean("fuzzy_remembered", true)
                .putInt("fuzzy_distance", 600).apply();
        PreferenceActivity settings = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        idle();
        String meters = " " + settings.getString(R.string.meters);
        assertEquals("600" + meters, distance(settings));

        // With remember off, the label goes back to not_set, yet 1200 is still saved and the flag
        // becomes false.
        MaterialDialog dialog = chooseDistance(settings, 1200, false);
        assertEquals(settings.getString(R.string.not_set), distance(settings));
        assertEquals(1200, prefs.getInt("fuzzy_distance", 0));
        assertEquals(false, prefs.getBoolean("fuzzy_remembered", true));
        assertEquals(true, prefs.getBoolean("welcome_shown", false));

        // The dialog's slider starts at the saved distance.
        settings.findViewById(R.id.rlRandomDistance).performClick();
        idle();
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The slider opens at the saved 1200 even though that distance is not remembered.
        assertEquals(1200, ((Slider) dialog.findViewById(R.id.slider)).getValue());
        assertEquals("1200" + meters, ((TextView) dialog.findViewById(R.id.tvValue)).getText().toString());

        settings.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first search that returns the first WebView at or under view, or null if there is
     * none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // The instanceof test in the condition ends the loop before the cast when view is not a
        // ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps an about row and returns what the dialog's page shows. */
    private static String page(Activity about, int row) throws Exception {
        about.findViewById(row).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView view = webView(dialog.getWindow().getDecorView());
        // Dismissed before the next row is tapped, so the next latest dialog is the new one.
        dialog.dismiss();
        String url = shadowOf(view).getLastLoadedUrl();
        // A null URL means the page was given as data through loadDataWithBaseURL, so that data is
        // returned instead.
        if (url == null) {
            return shadowOf(view).getLastLoadDataWithBaseURL().data;
        }
        String asset = url.replace("file:///android_asset/", "");
        // The delimiter "\A" matches only at the start of input, so next() returns the whole file
        // as one token.
        return new java.util.Scanner(about.getAssets().open(asset), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void aboutShowsTheLicencesPrivacyPolicyAndTermsOfUse() throws Exception {
        AboutActivity about = fromMenu(R.id.action_about, AboutActivity.class);
        // The open-source page must list MaterialEditText, and the other two rows must show their
        // page titles.
        assertTrue(page(about, R.id.rlOpenSource).contains("MaterialEditText"));
        assertTrue(page(about, R.id.rlPrivacy).contains("Privacy policy"));
        assertTrue(page(about, R.id.rlTerms).contains("Terms of use"));
        backArrowOpensMain(about);
    }
}
