/*
 * Signs a user in with a mobile number and password, then chains follow-up loads before opening
 * the jobs screen. A tap validates both fields, shows progress and asks LoginViewModel to log in.
 * On success the user is stored, and entity and deposit requests start. The entity result triggers
 * the static-data load on a worker thread. Its success opens ActivityDisplayJobs and finishes the
 * activities below it in the task. Failures come back as codes on a separate live data, which
 * hides the progress and may show a message.
 */
package com.evdezo.go.ui.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.evdezo.base_module.components.text_views.FontManager;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.helper.LogHelper;
import com.evdezo.base_module.utilities.utilities_helper.Utilities;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText;
import com.evdezo.go.R;
import com.evdezo.go.ui.activities.base.ActivityBase;
import com.evdezo.go.ui.activities.display_shipments.ActivityDisplayJobs;
import com.evdezo.go.utilities.helper.ParseHelper;
import com.evdezo.go.view_models.ViewModelDeposits;
import com.evdezo.identity_module.controllers.gos_entities.GetGOSEntitiesViewModel;
import com.evdezo.static_module.StaticModuleController;
import com.evdezo.static_module.controllers.StaticMethodsViewModel;

public class ActivityLogin extends ActivityBase {

    @BindView(R.id.et_mobile)
    EditText mobileEditText;

    @BindView(R.id.et_password)
    EditText passwordEditText;

    @BindView(R.id.til_mobile)
    TextInputLayout mobileTextInputLayout;

    @BindView(R.id.til_password)
    TextInputLayout passwordTextInputLayout;

    private LoginViewModel loginViewModel;

    private String mobile, password;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        LogHelper.fabricAndFacebookEvents(this, "Open Login Screen");
        passwordTextInputLayout.setTypeface(FontManager.getRegularTypeface(this));
    }

    @Override
    protected void setToolbarTitle() {
        setTitle(R.string.title_activity_login);
    }

    @Override
    protected void initializeValues() {
        // The ViewModel is scoped to this activity and kept across configuration changes, so its
        // live data outlives a rotation.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
    }

    @Override
    protected void initializeObservers() {
        loginViewModel.getUserLiveData().observe(this, user -> {
            // Progress stays visible on this path; it is hidden only by the static-data success
            // observer or by a failure code.
            preferenceHelper.putUser(user);
            LogHelper.fabricAndFacebookEvents(this, "Login Success");
            loginViewModel.getGOSEntities(this);

            // Deposits are requested alongside entities, and nothing here waits for their result
            // before navigating.
            ViewModelDeposits viewModelDeposits = ViewModelProviders.of(this).get(ViewModelDeposits.class);
            viewModelDeposits.getDeposits();

        });

        loginViewModel.getFailResponseLiveData().observe(this, integer -> {
            hideProgress();
            // Only 401, 500 and 50001 show a message; any other code just hides the progress.
            switch (integer) {
                case 401:
                    LogHelper.fabricAndFacebookEvents(this, "Login Failed");
                    Utilities.showToast(this, getString(R.string.wrong_mobile_or_password));
                    break;

                case 500:
                    Utilities.showToast(this, getString(R.string.something_went_wrong));
                    break;

                // user exists but has a role this app does not accept
                case 50001:
                    LogHelper.fabricAndFacebookEvents(this, "Login Different Role");
                    // This is the same text a 401 shows, so the user sees no difference between a
                    // wrong role and wrong credentials.
                    Utilities.showToast(this, getString(R.string.wrong_mobile_or_password));
                    break;
            }
        });

        // The entity list itself is ignored; its arrival only signals that static data can be
        // loaded next.
        ViewModelProviders.of(this).get(GetGOSEntitiesViewModel.class).getGosEntitiesMutableLiveData().observe(this,
                gosEntities -> getStaticAPIs());

        ViewModelProviders.of(this).get(StaticMethodsViewModel.class).getSuccessResponseLiveData().observe(this,
                aBoolean -> {
                    hideProgress();
                    Intent intent = new Intent(this, ActivityDisplayJobs.class);
                    startActivity(intent);
                    // finishAffinity closes this activity and those below it in the task, so Back
                    // from the jobs screen does not return to the login flow.
                    finishAffinity();
                });
    }

    @OnClick(R.id.btn_login)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                loginButtonAction();
                break;
        }
    }


    private void loginButtonAction() {
        // Old errors are cleared first, so only the current attempt's problems show.
        removeErrorMessages();

        if (isValid()) {
            // Progress appears only after validation passes; isValid has already filled the mobile
            // and password fields used here.
            showProgress(getString(R.string.loading_login));
            loginViewModel.requestLogin(this, mobile, password);

        }
    }

    private boolean isValid() {

        // The mobile is trimmed but the password is kept as typed, so spaces count toward its
        // length.
        mobile = mobileEditText.getText().toString().trim();
        password = passwordEditText.getText().toString();

        EditText focusView = null;

        // Any 6 to 30 characters. For example, "abc12" (5 characters) gets wrong_password, and an
        // empty field gets enter_password instead.
        String passwordRegex = "^.{6,30}$";
        if (TextUtils.isEmpty(password)) {
            focusView = passwordEditText;
            showTextInputLayoutError(passwordTextInputLayout, R.string.enter_password);
        } else if (UtilitiesText.isWrongRegex(password, passwordRegex)) {
            focusView = passwordEditText;
            showTextInputLayoutError(passwordTextInputLayout, R.string.wrong_password);
        }

        // Accepts, for example: 01012345678 (010 plus 8 digits), 0512345678 (05 plus 8 digits),
        // 123-1234567 with optional hyphens, any 11 digits, or 1234-1234567.
        String mobileRegex = "^(010|011|012|015)[0-9]{8}$|^(05)[0-9]{8}$|^-{0,1}\\d{3}-{0,1}\\d{7}$|^\\d{11}$|^\\d{4}-\\d{7}$";
        // The mobile is checked after the password, so when both fail, focus lands on the mobile
        // field and both errors stay shown.
        if (TextUtils.isEmpty(mobile)) {
            focusView = mobileEditText;
            showTextInputLayoutError(mobileTextInputLayout, R.string.enter_mobile_number);
        } else if (UtilitiesText.isWrongRegex(mobile, mobileRegex)) {
            focusView = mobileEditText;
            showTextInputLayoutError(mobileTextInputLayout, R.string.wrong_mobile_number);
        }


        if (focusView != null)
            requestFocus(focusView);

        // True only when neither check set focusView.
        return focusView == null;
    }

    private void getStaticAPIs() {
        // This progress stays up until the StaticMethodsViewModel success observer hides it and
        // moves to the jobs screen.
        showProgress(getString(R.string.loading));
        StaticModuleController staticModuleController = StaticModuleController.getInstance(this,
                "GO");
        // getStatics waits for all its replies, so it runs off the main thread.
        new Thread(staticModuleController::getStatics).start();
    }

    private void removeErrorMessages() {
        removeTextInputLayoutError(mobileTextInputLayout);
        removeTextInputLayoutError(passwordTextInputLayout);
    }

    void removeTextInputLayoutError(TextInputLayout textInputLayout) {
        textInputLayout.setError(null);
    }

    private void showTextInputLayoutError(TextInputLayout textInputLayout, int errorMessage) {
        textInputLayout.setError(getString(errorMessage));
    }

    protected void requestFocus(View view) {
        // The keyboard is forced visible only if the field actually took focus.
        if (view.requestFocus())
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    /**
     * Fills both fields from an asset JSON. It looks up the app's preference-name object, then the
     * country code plus "ProductionMobile" and "productionPassword". If readJsonFromAssets gives
     * null, it returns without changing anything.
     */
    private void tempFillData() {
        ParseHelper parseHelper = new ParseHelper();
        String jsonString = com.evdezo.go.utilities.utilities_helper.Utilities.readJsonFromAssets(this,
                "json/users/loginCredentials.json");
        if (jsonString == null)
            return;

        String countryCode = this.preferenceHelper.getCountry().value;
        String constant = countryCode + "ProductionMobile";

        JsonObject jsonObject = parseHelper.parseJsonObject(jsonString);
        JsonObject countryObject = jsonObject.get(EnumAppName.getPrefName(EnumAppName.GO)).getAsJsonObject();
        this.mobileEditText.setText(countryObject.get(constant).getAsString());
        this.passwordEditText.setText(countryObject.get("productionPassword").getAsString());
    }

}
