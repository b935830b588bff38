package com.pridevia.bluedot;

import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.pridevia.bluedot.ui.activity.SignUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Not a test: starts the launcher activity as the app would (`mvn test -Dtest=AppLauncher`, see
 * README) and prints what its first screen shows.
 */
public class AppLauncher extends AppTest {

    @Test
    public void start() {
        ActivityController<SignUpActivity> controller = Robolectric.buildActivity(SignUpActivity.class).setup();
        idle();
        SignUpActivity activity = controller.get();
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : texts(activity)) {
            System.out.println(text);
        }
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolBar);
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("[menu] " + menu.getItem(i).getTitle());
        }
    }
}
