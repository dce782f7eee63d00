/*
 * Settings screen listing two options in a RecyclerView: change language and log out. create sets
 * up the toolbar, builds the ViewModel and adapter, binds the list and version text, and then
 * observes the selected option. The adapter writes the clicked option into the shared
 * SettingsViewModel, and controlSettingsSelected reacts to it. Logout asks for confirmation, runs
 * LogoutViewModel, then clears stored user data and restarts at the landing screen.
 */
package com.evdezo.go.ui.activities.settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evdezo.base_module.utilities.enums.EnumFontType;
import com.evdezo.base_module.utilities.helper.LogHelper;
import com.evdezo.base_module.utilities.utilities_helper.Utilities;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText;
import com.evdezo.go.GoApplication;
import com.evdezo.go.R;
import com.evdezo.go.model.SettingsModel;
import com.evdezo.go.ui.activities.base.ActivityBase;
import com.evdezo.go.ui.activities.landing.ActivityLanding;
import com.evdezo.go.utilities.caching.CachedValues;
import com.evdezo.go.view_models.LogoutViewModel;

/**
 * {@link ActivitySettings} activity to display its settings.
 */
public class ActivitySettings extends ActivityBase {

    private SettingsViewModel settingsViewModel;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.fa_info)
    TextView awesomeInfoTextView;
    @BindView(R.id.tv_version_number)
    TextView versionNumberTextView;


    private SettingsAdapter settingsAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_settings;
    }

    @Override
    protected void create(Bundle savedInstanceState) {

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Must run before fillValues, which attaches the adapter created here.
        initializeValues();

        setFontAwesome();
        fillValues();
        assignObservers();
    }

    @Override
    protected void setToolbarTitle() {
        setTitle(R.string.title_activity_settings);
    }

    @Override
    protected void initializeValues() {
        settingsViewModel = ViewModelProviders.of(this).get(SettingsViewModel.class);

        // The adapter resolves the same activity-scoped SettingsViewModel, which is how item
        // clicks reach the observer registered in assignObservers.
        settingsAdapter = new SettingsAdapter(this, settingsViewModel.getSettingsList(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    private void setFontAwesome() {
        UtilitiesText.useFontAwesome(this, awesomeInfoTextView, EnumFontType.Solid);
    }

    private void fillValues() {
        recyclerView.setAdapter(settingsAdapter);
        // The version_number string is used as a format pattern filled with the application's
        // version name.
        versionNumberTextView.setText(String.format(getString(R.string.version_number), GoApplication.Application.VERSION_NAME));
    }

    private void assignObservers() {
        // The selection arrives as LiveData, so list clicks are handled here rather than inside
        // the adapter.
        settingsViewModel.getSelectedSettingsModel().observe(this, this::controlSettingsSelected);
    }

    /**
     * control the settings screen based on what the user select from it.
     */
    private void controlSettingsSelected(SettingsModel selectedSettingsModel) {
        switch (selectedSettingsModel.getEnumSettings()) {
            case Locale:
                navigationHelper.navigateToChangeLanguageModeSettings();
                break;
            case Logout:
                // Logout needs confirmation: Yes starts logoutButtonAction, while No or cancelling
                // just closes the dialog.
                new AlertDialog.Builder(this)
                        .setCancelable(true)
                        .setTitle(getString(R.string.logout))
                        .setMessage(getString(R.string.logout_confirmation))
                        .setPositiveButton(getString(R.string.yes), (dialog, which) -> logoutButtonAction())
                        .setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.dismiss())
                        .create()
                        .show();
                break;
        }
    }

    /**
     * logout the current user from his account.
     */
    private void logoutButtonAction() {
        showProgress(getString(R.string.loading_logout));

        LogoutViewModel logoutViewModel = ViewModelProviders.of(this).get(LogoutViewModel.class);
        // The observers are attached after the call starts; LiveData still hands an already-set
        // value to an observer added later, so a fast reply is not lost.
        logoutViewModel.logoutAction(this);

        logoutViewModel.getSuccessResponseLiveData().observe(this, integer -> {
            LogHelper.fabricAndFacebookEvents(this, "logout");
            // On success the progress indicator stays up, since the screen is replaced by the
            // landing activity.
            logoutAction();
        });

        logoutViewModel.getFailResponseLiveData().observe(this, integer -> {
            // On failure the user stays logged in, and only the progress indicator is removed
            // before the error toast.
            hideProgress();
            Utilities.showToast(this, getString(R.string.something_went_wrong));
            LogHelper.fabricAndFacebookEvents(this, "Logout Failed");
        });
    }

    /**
     * remove all user data and cached values then navigate to landing screen.
     */
    public void logoutAction() {
        preferenceHelper.removeUser();
        // Local data is cleared before navigating, so the landing screen starts without the
        // previous user's state.
        CachedValues.removeAllCached();

        Intent intent = new Intent(this, ActivityLanding.class);
        // NEW_TASK with CLEAR_TOP lets the landing screen begin a fresh stack instead of sitting
        // on top of the settings screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        try {
            // Finishes this activity and those below it in the same task with the same affinity,
            // so Back cannot return to logged-in screens.
            ActivityCompat.finishAffinity(this);
        } catch (IllegalStateException e) {
            // If finishing the affinity throws IllegalStateException, only this activity is
            // finished.
            finish();
        }
    }

    @Override
    protected void initializeObservers() {

    }
}
