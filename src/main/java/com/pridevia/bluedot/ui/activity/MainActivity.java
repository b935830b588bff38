/*
 * Serves as the main signed-in screen: a toolbar showing the current Parse user and a two-page
 * pager of comments and map, tied to a material tab strip, on top of the location handling in
 * LocationActivity. onCreate reads the optional location, requesting_location and comment extras
 * into a CommentPagerAdapter, then starts a VisibilityPresenter. The pager is only wired up when
 * showComments or showMap runs. Tab taps move the pager, page changes go to a
 * MainPageChangeListener, and the menu leaves for settings, about or sign-up, finishing this
 * activity.
 */
package com.pridevia.bluedot.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.pridevia.bluedot.R;
import com.pridevia.bluedot.data.cloud.PreferencesStore;
import com.pridevia.bluedot.data.cloud.UserRepository;
import com.pridevia.bluedot.data.parse.mapper.UserMapper;
import com.pridevia.bluedot.domain.adapter.LocationRequester;
import com.pridevia.bluedot.domain.adapter.LogoutUseCase;
import com.pridevia.bluedot.domain.entity.Comment;
import com.pridevia.bluedot.domain.entity.Location;
import com.pridevia.bluedot.ui.adapter.CommentPagerAdapter;
import com.pridevia.bluedot.ui.fragment.CommentListFragmentListener;
import com.pridevia.bluedot.ui.fragment.MapFragmentListener;
import com.pridevia.bluedot.ui.presenter.VisibilityPresenter;
import com.pridevia.bluedot.ui.view.MainContract;
import com.parse.ParseUser;

import it.neokree.materialtabs.MaterialTabHost;

public class MainActivity extends LocationActivity implements CommentListFragmentListener, MapFragmentListener, MainContract, it.neokree.materialtabs.MaterialTabListener {

    MaterialTabHost tabHost;
    CommentPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private VisibilityPresenter mainPresenter;

    /**
     * Called from both showComments and showMap, and each run adds one tab per adapter page,
     * titled from the adapter.
     */
    private void initPager() {
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new MainPageChangeListener(this));

        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tabHost.addTab(
                    tabHost.newTab()
                            .setText(pagerAdapter.getPageTitle(i)).setTabListener(this));
        }
    }

    /**
     * Logs out through the use case before opening sign-up, and finishes this activity so that
     * back does not return to it.
     */
    private void logout() {
        LogoutUseCase logoutUseCase = new LogoutUseCase(new UserRepository(new UserMapper()));
        logoutUseCase.logout();

        startActivity(new Intent(this, SignUpActivity.class));
        finish();
    }

    /**
     * Finishes this activity; PreferenceActivity starts a new MainActivity when the user leaves
     * it.
     */
    private void openSettings() {
        startActivity(new Intent(this, PreferenceActivity.class));
        finish();
    }

    private void openAbout() {
        startActivity(new Intent(this, AboutActivity.class));
        finish();
    }

    @Override
    public void onTabSelected(it.neokree.materialtabs.MaterialTab tab) {
        // Tab positions match pager positions because initPager adds the tabs in adapter order.
        int current = tab.getPosition();
        viewPager.setCurrentItem(current);
    }

    @Override
    public void onTabReselected(it.neokree.materialtabs.MaterialTab tab) {
        // no code needed
    }

    @Override
    public void onTabUnselected(it.neokree.materialtabs.MaterialTab tab) {
        // no code needed
    }

    @Override
    public void showComments() {
        initPager();
        viewPager.setCurrentItem(0);
    }

    @Override
    public void showMap() {
        initPager();
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onBackPressed() {
        // Back from the map page (1) returns to the comments page (0), and only on the comments
        // page does back leave the activity.
        if (viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolBar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolBar);
        toolBar.setTitle(getResources().getString(R.string.app_name));

        ParseUser currentUser = ParseUser.getCurrentUser();
        toolBar.setSubtitleTextColor(getResources().getColor(R.color.app_white));
        toolBar.setSubtitleTextAppearance(this, R.style.SubTitle);
        // The subtitle is the signed_in_as string, a space, then the current user's username.
        toolBar.setSubtitle(getResources().getString(R.string.signed_in_as) + " " + currentUser.getUsername());
        tabHost = (MaterialTabHost) findViewById(R.id.materialTabHost);
        viewPager = (ViewPager) findViewById(R.id.pager);

        Intent intent = getIntent();
        Location location = null;
        boolean requestingLocation = false;
        Comment comment = null;

        // Missing extras leave the location and comment null and requestingLocation false, and the
        // adapter receives them unchanged.
        if (intent != null) {
            location = intent.getParcelableExtra("location");
            requestingLocation = intent.getBooleanExtra("requesting_location", false);
            comment = intent.getParcelableExtra("comment");
        }

        pagerAdapter = new CommentPagerAdapter(this, getSupportFragmentManager(), location, requestingLocation, comment);
        PreferencesStore store = new PreferencesStore();
        // The adapter is built before the presenter starts, because showComments and showMap both
        // call initPager, which reads pagerAdapter.
        mainPresenter = new VisibilityPresenter(this, new LocationRequester(store));
        mainPresenter.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean optionHandled;
        int id = item.getItemId();

        // Settings is reported as handled directly, while logout and about still fall through to
        // super, whose result is returned after their action has already run.
        if (id == R.id.action_settings) {
            openSettings();
            optionHandled = true;
        } else {
            if (id == R.id.action_logout) {
                logout();
            } else if (id == R.id.action_about) {
                openAbout();
            }
            optionHandled = super.onOptionsItemSelected(item);
        }
        return optionHandled;
    }
}
