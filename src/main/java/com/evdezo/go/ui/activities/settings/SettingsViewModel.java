/*
 * Builds the settings options and holds the option the user picked. getSettingsList creates one
 * SettingsModel for each option, in display order. The selection LiveData carries clicks from
 * SettingsAdapter to ActivitySettings, because both resolve this ViewModel in the activity scope.
 */
package com.evdezo.go.ui.activities.settings;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.evdezo.go.GoApplication;
import com.evdezo.go.R;
import com.evdezo.go.model.SettingsModel;
import com.evdezo.go.ui.activities.base.GoBaseViewModel;

import java.util.ArrayList;

public class SettingsViewModel extends GoBaseViewModel {

    private MutableLiveData<SettingsModel> selectedSettingsModel = new MutableLiveData<>();

    MutableLiveData<SettingsModel> getSelectedSettingsModel() {
        return selectedSettingsModel;
    }

    public void setSelectedSettingsModel(SettingsModel settingsModelValue) {
        // setValue delivers to observers at once and must be called on the main thread, which
        // holds for click handlers.
        selectedSettingsModel.setValue(settingsModelValue);
    }

    private ArrayList<SettingsModel> settingsList;

    ArrayList<SettingsModel> getSettingsList(Activity activity) {
        // The list is rebuilt on each call, so its labels reflect the given activity's current
        // resources.
        settingsList = new ArrayList<>();

        settingsList.add(getSettingsModel(activity, EnumSettings.Locale));
        settingsList.add(getSettingsModel(activity, EnumSettings.Logout));
        return settingsList;
    }

    /**
     * fill {@link SettingsModel} object as its type selected by EnumSettings.
     * icon: font awesome icon.
     * text: text to display to the user.
     * EnumSettings: type of this SettingsModel.
     *
     * @return return {@link SettingsModel} object returned from Method.
     */
    private SettingsModel getSettingsModel(Activity activity, EnumSettings enumSettings) {
        // Each enum value sets both ids in the switch below; 0 is only the starting value.
        int icon = 0;
        int text = 0;

        switch (enumSettings) {
            case Locale:
                icon = R.string.fa_locale;
                text = R.string.language;
                break;
            case Logout:
                icon = R.string.fa_logout;
                text = R.string.logout;
                break;
        }
        SettingsModel settingsModel = new SettingsModel();
        // The glyph comes from the application context, while the label uses the activity's
        // resources, so the label follows the activity's language.
        settingsModel.setIcon(GoApplication.getAppContext().getString(icon));
        settingsModel.setText(activity.getString(text));
        settingsModel.setEnumSettings(enumSettings);

        return settingsModel;
    }
}
