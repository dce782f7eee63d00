/*
 * Landing screen with two entries. One opens the login screen, and the other starts the
 * language-change flow through the shared navigation helper. It also applies Font Awesome styles
 * to two icon text views.
 */
package com.evdezo.go.ui.activities.landing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdezo.base_module.utilities.enums.EnumFontType;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText;
import com.evdezo.go.R;
import com.evdezo.go.ui.activities.base.ActivityBase;
import com.evdezo.go.ui.activities.login.ActivityLogin;

public class ActivityLanding extends ActivityBase {

    @BindView(R.id.fa_login)
    TextView awesomeLoginTextView;

    @BindView(R.id.fa_settings)
    TextView awesomeSettingsTextView;

    @Override
    protected int getContentView() {
        return R.layout.activity_landing;
    }

    @Override
    protected void create(Bundle savedInstanceState) {

        setFontAwesome();
    }

    @Override
    protected void setToolbarTitle() {
    }

    @Override
    protected void initializeValues() {
    }

    @Override
    protected void initializeObservers() {
    }

    @OnClick({R.id.ll_login, R.id.ll_localization})
    public void onClick(View view) {
        // One handler serves both bound rows, told apart by view id; any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_login:
                goToNextActivity(ActivityLogin.class);
                break;

            case R.id.ll_localization:
                navigationHelper.navigateToChangeLanguageModeIntro();
        }
    }


    private void setFontAwesome() {
        // The login icon uses the Lite style and the settings icon the Solid style.
        UtilitiesText.useFontAwesome(this, awesomeLoginTextView, EnumFontType.Lite);
        UtilitiesText.useFontAwesome(this, awesomeSettingsTextView, EnumFontType.Solid);
    }


    /**
     * Starts the given activity with no extras and leaves this one on the back stack beneath it.
     */
    private void goToNextActivity(Class someClass) {
        Intent intent = new Intent(this, someClass);
        startActivity(intent);
    }

}
