/*
 * Shows the about screen, whose layout has three clickable rows. Their listeners call back into
 * this fragment to open the privacy policy, the terms of use or the open source licenses in a
 * dialog. The policy and the terms are HTML files bundled with the app, loaded into a WebView that
 * becomes the AlertDialog's content. The licenses are gathered as LicensesDialog notices. Each
 * dialog needs the activity as its Context, so nothing is shown once the fragment is detached. The
 * toolbar's back arrow goes through the activity's own back handling.
 */
package com.pridevia.bluedot.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pridevia.bluedot.R;

import de.psdev.licensesdialog.LicensesDialog;
import de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20;
import de.psdev.licensesdialog.licenses.MITLicense;
import de.psdev.licensesdialog.model.Notice;
import de.psdev.licensesdialog.model.Notices;

/**
 * Fragment showing info about the app
 */
public class AboutFragment extends Fragment {

    /**
     * Returns a fragment with an empty argument bundle; nothing in this class reads from it.
     */
    public static AboutFragment newInstance() {
        final AboutFragment fragment = new AboutFragment();

        final Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Shows a dialog with the privacy policy
     */
    final void showPrivacyPolicy() {
        // getActivity() returns null once the fragment is detached, for example when a click
        // arrives during teardown; in that case no dialog is shown.
        if (this.getActivity() != null) {
            final WebView wv = new WebView(this.getActivity());
            wv.loadUrl("file:///android_asset/privacy_policy.html");

            final AlertDialog.Builder alert = new AlertDialog.Builder(this.getActivity());
            alert.setView(wv);
            // Passing a null listener means the OK button only dismisses the dialog.
            alert.setPositiveButton(this.getResources().getString(R.string.ok), null);

            alert.show();
        }
    }

    /**
     * Shows a dialog with the app's terms of use
     */
    final void showTermsOfUse() {
        // Works the same way as showPrivacyPolicy, only with a different asset file.
        if (this.getActivity() != null) {
            final WebView wv = new WebView(this.getActivity());
            wv.loadUrl("file:///android_asset/terms_of_use.html");

            final AlertDialog.Builder alert = new AlertDialog.Builder(this.getActivity());
            alert.setView(wv);
            alert.setPositiveButton(this.getResources().getString(R.string.ok), null);

            alert.show();
        }
    }

    /**
     * Shows a dialog with the open source licenses
     */
    final void showOpenSourceLicenses() {
        // Each notice is built by its own create method below. A library only appears in the
        // dialog if it is added here.
        final Notices notices = new Notices();
        notices.addNotice(createMaterialDesignLibraryNotice());
        notices.addNotice(createMaterialTabsNotice());
        notices.addNotice(createAndroidTreeViewNotice());
        notices.addNotice(createMaterialDialogsNotice());
        notices.addNotice(createMaterialEditTextNotice());
        notices.addNotice(createLicensesDialogNotice());

        // The notices are built even when the fragment is detached; only building and showing the
        // dialog needs the activity.
        if (this.getActivity() != null) {
            new LicensesDialog.Builder(this.getActivity())
                    .setNotices(notices)
                    .build()
                    .show();
        }
    }

    /**
     * Creates a notice for MaterialDesignLibrary
     */
    private Notice createMaterialDesignLibraryNotice() {
        final String name = "MaterialDesignLibrary";
        final String url = "https://github.com/developer-one/MaterialDesignLibrary";
        final String copyright = "";
        final ApacheSoftwareLicense20 license = new ApacheSoftwareLicense20();

        return new Notice(name, url, copyright, license);
    }

    /**
     * Creates a notice for MaterialTabs
     */
    private Notice createMaterialTabsNotice() {
        final String name = "MaterialTabs";
        final String url = "https://github.com/developer-two/MaterialTabs";
        final String copyright = "";
        final ApacheSoftwareLicense20 license = new ApacheSoftwareLicense20();

        return new Notice(name, url, copyright, license);
    }

    /**
     * Creates a notice for AndroidTreeView
     */
    private Notice createAndroidTreeViewNotice() {
        final String name = "AndroidTreeView";
        final String url = "https://github.com/developer-three/AndroidTreeView";
        final String copyright = "";
        final ApacheSoftwareLicense20 license = new ApacheSoftwareLicense20();

        return new Notice(name, url, copyright, license);
    }

    /**
     * Creates a notice for Material Dialogs
     */
    private Notice createMaterialDialogsNotice() {
        // This is the only notice that uses the MIT license; every other notice uses Apache 2.0.
        final String name = "material-dialogs";
        final String url = "http://developer-four.example/";
        final String copyright = "Copyright (c) 2015 Jane Doe";
        final MITLicense license = new MITLicense();

        return new Notice(name, url, copyright, license);
    }

    /**
     * Creates a notice for MaterialEditText
     */
    private Notice createMaterialEditTextNotice() {
        final String name = "MaterialEditText";
        final String url = "https://github.com/developer-five/MaterialEditText";
        final String copyright = "Copyright 2014 developer-five";
        final ApacheSoftwareLicense20 license = new ApacheSoftwareLicense20();

        return new Notice(name, url, copyright, license);
    }

    /**
     * Creates a notice for LicensesDialog
     */
    private Notice createLicensesDialogNotice() {
        final String name = "LicensesDialog";
        final String url = "http://developer-six.example";
        final String copyright = "Copyright 2013 John Roe <admin@developer-six.example>";
        final ApacheSoftwareLicense20 license = new ApacheSoftwareLicense20();

        return new Notice(name, url, copyright, license);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each row's listener keeps this fragment and calls the matching show method. The rows
        // must exist in fragment_about, otherwise findViewById returns null and setOnClickListener
        // throws.
        final View vOpenSource = view.findViewById(R.id.rlOpenSource);
        vOpenSource.setOnClickListener(new OpenSourceClickListener(this));

        final View vPrivacy = view.findViewById(R.id.rlPrivacy);
        vPrivacy.setOnClickListener(new PrivacyClickListener(this));

        final Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolBar);
        final View vTerms = view.findViewById(R.id.rlTerms);
        vTerms.setOnClickListener(new TermsClickListener(this));

        // The navigation arrow acts like the system back button, through
        // AboutNavigationClickListener.
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back);
        toolbar.setTitle(this.getResources().getString(R.string.about));
        toolbar.setNavigationOnClickListener(new AboutNavigationClickListener(this));
    }
}
