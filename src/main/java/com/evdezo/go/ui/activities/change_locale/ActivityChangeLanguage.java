/*
 * Lets the user pick an app language from a list and applies it. The adapter reports clicks
 * through localeChanged, which records the choice in a static field first read from stored
 * preferences in create. On the choose button the locale is stored. When the screen was opened
 * from the intro it is applied at once and the landing screen starts; otherwise the static data is
 * reloaded, and the locale is applied only when the StaticMethodsViewModel reports success.
 */
package com.evdezo.go.ui.activities.change_locale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringDef;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdezo.base_module.model.ChooseLocaleModel;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumLocale;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesLocale;
import com.evdezo.go.R;
import com.evdezo.go.ui.activities.base.ActivityBase;
import com.evdezo.go.ui.activities.landing.ActivityLanding;
import com.evdezo.static_module.StaticModuleController;
import com.evdezo.static_module.controllers.StaticMethodsViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("deprecation")
public class ActivityChangeLanguage extends ActivityBase implements IChangeLocale {

  /**
   * Values accepted for the "mode" extra; the launching intent must carry one, because onClick and
   * goToNextScreen call equals on it directly.
   */
  @StringDef({ScreenMode.MODE_FROM_INTRO, ScreenMode.MODE_SETTINGS})
  @Retention(RetentionPolicy.SOURCE)
  public @interface ScreenMode {
    String MODE_FROM_INTRO = "change_language_from_intro";
    String MODE_SETTINGS = "change_language_from_settings";
  }

  private String screenMode;
  private ChangeLanguageAdapter changeLanguageAdapter;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  /**
   * Static, so the choice outlives this instance and is shared by any other instance of the
   * screen.
   */
  private static EnumLocale enumLocale;

  @Override
  protected int getContentView() {
    return R.layout.activity_change_language;
  }

  @Override
  protected void create(Bundle savedInstanceState) {
    toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    enumLocale = preferenceHelper.getLocale();
    getExtras();
  }

  @Override
  protected void setToolbarTitle() {
    setTitle(R.string.title_activity_change_locale);
  }


  private void getExtras() {
    screenMode = getIntent().getStringExtra("mode");
  }

  @OnClick(R.id.btn_choose)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_choose:
        preferenceHelper.putLocale(enumLocale);
        // Any mode other than the intro one, including settings, takes the reload path.
        if (screenMode.equals(ScreenMode.MODE_FROM_INTRO)) {
          UtilitiesLocale.changeApplicationLocale(this, enumLocale, true);
          goToNextScreen();
        } else {
          getStaticAPIs();
        }
        break;
     }
  }

  @Override
  protected void initializeValues() {
    EnumLocale locale = preferenceHelper.getLocale();
    changeLanguageAdapter = new ChangeLanguageAdapter(this,
            UtilitiesLocale.getLanguages(this, locale, EnumAppName.GO), this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setAdapter(changeLanguageAdapter);
  }

  @Override
  protected void initializeObservers() {
    StaticMethodsViewModel staticMethodsViewModel = new ViewModelProvider(this).get(StaticMethodsViewModel.class);
    // The observer is bound to this activity's lifecycle, so it fires only while the screen is
    // started and is removed when it is destroyed.
    staticMethodsViewModel.getSuccessResponseLiveData().observe(this, integer -> {
      UtilitiesLocale.changeApplicationLocale(ActivityChangeLanguage.this, enumLocale, true);
      hideProgress();
      goToNextScreen();
    });
  }

  @Override
  public void localeChanged(ChooseLocaleModel chooseLocaleModelParam) {
    enumLocale = chooseLocaleModelParam.getEnumLocale();
  }

  private void getStaticAPIs() {
    showProgress(getString(R.string.loading));
    // getStatics waits for all its replies, so it runs off the main thread.
    new Thread(StaticModuleController.getInstance(this, "GO")::getStatics).start();
  }

  private void goToNextScreen() {
    if (screenMode.equals(ScreenMode.MODE_FROM_INTRO)) {
      Intent intent = new Intent(ActivityChangeLanguage.this, ActivityLanding.class);
      // CLEAR_TOP closes any activities above an existing landing instance in the task instead of
      // stacking a new one on top.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
    }
    // Runs in both modes, so from settings the screen just closes back to its caller.
    finish();
  }
}
