/*
 * Single entry point for static-data requests. getInstance stores the Activity and app name in
 * static fields shared by all callers and returns the one instance. Each request method builds a
 * new controller from the most recently stored values, so getInstance must be called before any
 * request.
 */
package com.evdezo.static_module;

import android.app.Activity;

import com.evdezo.static_module.controllers.StaticMethodsController;
import com.evdezo.static_module.controllers.get_countries.GetCountriesController;
import com.evdezo.static_module.controllers.vehicles_categories.GetVehiclesCategoriesController;

/**
 * responsible for handling all statics module requests
 */
public class StaticModuleController {

    /**
     * Created eagerly when the class loads; the private constructor prevents other instances.
     */
    private static StaticModuleController ourInstance = new StaticModuleController();
    private static Activity activity;
    private static String appName;
    private StaticModuleController() {
    }

    /**
     * Every call overwrites the shared activity and appName, so earlier holders of the instance
     * also use the new values.
     */
    public static StaticModuleController getInstance(Activity activity, String appName) {
        StaticModuleController.activity = activity;
        StaticModuleController.appName = appName;
        return ourInstance;
    }

//    requests handling

    public void getStatics() {
        new StaticMethodsController(activity, appName).getStaticAPIs();
    }

    public void getCountries() {
        new GetCountriesController(activity, appName).getCountries();
    }

    public void getVehiclesCategories() {
        new GetVehiclesCategoriesController(activity, appName).getVehiclesCategories();
    }
}
