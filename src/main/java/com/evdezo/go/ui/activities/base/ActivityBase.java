/*
 * Template for every GO screen: subclasses supply the layout and the hooks, and the base builds
 * the preference and navigation helpers and owns a single progress dialog that requests show and
 * hide.
 */
package com.evdezo.go.ui.activities.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evdezo.go.utilities.helper.NavigationHelper;
import com.evdezo.go.utilities.helper.PreferenceHelper;

/**
 * Base of the GO screens. onCreate sets the content view, binds the ButterKnife views, then runs
 * initializeValues, initializeObservers and create, in that order, and last setToolbarTitle.
 */
public abstract class ActivityBase extends AppCompatActivity {

    protected Toolbar toolbar;
    protected PreferenceHelper preferenceHelper;
    protected NavigationHelper navigationHelper;

    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    protected abstract int getContentView();

    protected abstract void create(Bundle savedInstanceState);

    protected abstract void setToolbarTitle();

    protected abstract void initializeValues();

    protected abstract void initializeObservers();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        // Binding comes right after the layout is set, so annotated views are non-null in every
        // hook that follows.
        unbinder = ButterKnife.bind(this);

        preferenceHelper = new PreferenceHelper(this);
        navigationHelper = new NavigationHelper(this);

        initializeValues();
        initializeObservers();
        // create runs after the observers are registered, so a request it starts reports into a
        // live observer.
        create(savedInstanceState);
        setToolbarTitle();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before teardown so the dialog window is not left attached to a destroyed
        // activity.
        hideProgress();
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Shows a blocking progress dialog with the message; a second call only changes the message.
     */
    public void showProgress(String message) {
        if (isFinishing())
            return;
        // Created once and reused, so repeated calls never stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
