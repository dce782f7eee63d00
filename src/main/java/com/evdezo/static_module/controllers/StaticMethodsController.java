/*
 * Fetches twelve reference lists from the static-data endpoints and stores each parsed list
 * through preferenceHelper. getStaticAPIs creates a latch of twelve and fires every request, each
 * tagged with a distinct request code. It then blocks the calling thread until onSuccess has
 * counted the latch down twelve times. The request code carries each response to its matching
 * parse-and-store branch, and onFailure reissues the same request. When the wait ends, completion
 * is signalled through the view model.
 */
package com.evdezo.static_module.controllers;

import static com.evdezo.static_module.constants.ConstantServiceURLsStaticModule.STATIC_ACCESSORIES;
import static com.evdezo.static_module.constants.ConstantServiceURLsStaticModule.STATIC_CITY;
import static com.evdezo.static_module.constants.ConstantServiceURLsStaticModule.STATIC_COMMODITY;
import static com.evdezo.static_module.constants.ConstantServiceURLsStaticModule.STATIC_CONTAINERS_TYPES;
import static com.evdezo.static_module.constants.ConstantServiceURLsStaticModule.STATIC_CUSTOM_PROCEDURES;
import static com.evdezo.static_module.constants.ConstantServiceURLsStaticModule.STATIC_GET_ALL_CITIES;
import static com.evdezo.static_module.constants.ConstantServiceURLsStaticModule.STATIC_GET_COUNTRIES;
import static com.evdezo.static_module.constants.ConstantServiceURLsStaticModule.STATIC_GET_SPOKEN_LANGUAGES;
import static com.evdezo.static_module.constants.ConstantServiceURLsStaticModule.STATIC_NATIONALITY;
import static com.evdezo.static_module.constants.ConstantServiceURLsStaticModule.STATIC_PRICING_UNIT;
import static com.evdezo.static_module.constants.ConstantServiceURLsStaticModule.STATIC_SHIPPING_LINES;
import static com.evdezo.static_module.constants.ConstantServiceURLsStaticModule.STATIC_VEHICLES_TYPE;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

public class StaticMethodsController extends BaseController implements ViewAPIHelper {

    /**
     * Created in getStaticAPIs; a callback that arrives before that call finds it null at
     * countDown.
     */
    private CountDownLatch countDownLatch;
    private StaticMethodsViewModel staticMethodsViewModel;
    private StaticMethodsParseHelper parseHelper = new StaticMethodsParseHelper();

    public StaticMethodsController(Activity activity, String appName) {
        super(activity, appName);
        // The activity must be a FragmentActivity; a provider scoped to the activity returns the
        // same view model instance for it each time.
        staticMethodsViewModel = new ViewModelProvider((FragmentActivity) activity).get(StaticMethodsViewModel.class);
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        // Most codes use parseBaseModelArrayList; 3002 and 3011 use parseCities, and 3008 uses
        // parseCountries.
        switch (requestCode) {
            case 3001:
                preferenceHelper.putVehicle(parseHelper.parseBaseModelArrayList(parseHelper.parseJsonArray(response)));
                break;
            case 3002:
                preferenceHelper.putCountryCities(parseHelper.parseCities(parseHelper.parseJsonArray(response)));
                break;
            case 3003:
                preferenceHelper.putCommodity(parseHelper.parseBaseModelArrayList(parseHelper.parseJsonArray(response)));
                break;
            case 3004:
                preferenceHelper.putAccessories(parseHelper.parseBaseModelArrayList(parseHelper.parseJsonArray(response)));
                break;
            case 3005:
                preferenceHelper.putShippingLines(parseHelper.parseBaseModelArrayList(parseHelper.parseJsonArray(response)));
                break;

            case 3006:
                preferenceHelper.putContainerTypes(parseHelper.parseBaseModelArrayList(parseHelper.parseJsonArray(response)));
                break;
            case 3007:
                preferenceHelper.putCustomProcedures(parseHelper.parseBaseModelArrayList(parseHelper.parseJsonArray(response)));
                break;
            case 3008:
                preferenceHelper.putCountries(parseHelper.parseCountries(parseHelper.parseJsonArray(response)));
                break;
            case 3010:
                preferenceHelper.putPricingUnits(parseHelper.parseBaseModelArrayList(parseHelper.parseJsonArray(response)));
                break;
            case 3011:
                preferenceHelper.putCities(parseHelper.parseCities(parseHelper.parseJsonArray(response)));
                break;
            case 3012:
                preferenceHelper.putSpokenLanguages(parseHelper.parseBaseModelArrayList(parseHelper.parseJsonArray(response)));
                break;
            case 3013:
                preferenceHelper.putNationalities(parseHelper.parseBaseModelArrayList(parseHelper.parseJsonArray(response)));
                break;

        }
        // Runs for every success, whatever its request code, so it lowers the count once per
        // successful response, not once per distinct list.
        countDownLatch.countDown();
    }

    @Override
    public void onFailure(int errorCode, int requestCode) {
        // A failure retries the same request with no limit, so a lasting error keeps the latch
        // from reaching zero.
        switch (requestCode) {
            case 3001:
                getVehicles();
                break;
            case 3002:
                getCountryCities();
                break;
            case 3003:
                getCommodities();
                break;
            case 3004:
                getAccessories();
                break;
            case 3005:
                getShippingLine();
                break;
            case 3006:
                getContainerTypes();
                break;
            case 3007:
                getCustomProcedure();
                break;
            case 3008:
                getCountries();
                break;
            case 3010:
                getPricingUnit();
                break;
            case 3011:
                getCities();
                break;
            case 3012:
                getSpokenLanguages();
                break;
            case 3013:
                getNationalities();
                break;
        }
    }

    public void getStaticAPIs() {
        // Twelve matches the twelve getter calls below; adding a request without raising this
        // number lets await return early, and removing one leaves it waiting forever.
        countDownLatch = new CountDownLatch(12);

        getCountries();
        getCities();
        getCountryCities();
        getVehicles();
        getCommodities();
        getAccessories();
        getShippingLine();
        getContainerTypes();
        getCustomProcedure();
        getPricingUnit();
        getSpokenLanguages();
        getNationalities();

        try {
            // Returns only after twelve countDown calls, so each list must succeed once, possibly
            // after retries.
            countDownLatch.await();
        } catch (InterruptedException e) {
            // After an interrupt, execution continues to the success signal below even if some
            // lists were not stored.
            e.printStackTrace();
        }
        // Posts 1 as the completion value whether the wait finished normally or was interrupted.
        staticMethodsViewModel.setSuccessResponseLiveData(1);

    }

    /**
     * This is the only public getter and the only one sending query parameters:
     * includeNonOperational set to true, plus an empty second map.
     */
    public void getCountries() {
        HashMap<String, Object> queryMap = new HashMap<>();
        queryMap.put("includeNonOperational", true);
        apiHelper.getData(queryMap, new HashMap<String, Object>(), STATIC_GET_COUNTRIES, 3008, this);
    }

    /**
     * Stored with putCountryCities, while 3011 goes to putCities; both are parsed by parseCities.
     */
    private void getCountryCities() {
        apiHelper.getData(STATIC_CITY, 3002, this);
    }

    private void getCities() {
        apiHelper.getData(STATIC_GET_ALL_CITIES, 3011, this);
    }

    private void getVehicles() {
        apiHelper.getData(STATIC_VEHICLES_TYPE, 3001, this);
    }

    private void getCommodities() {
        apiHelper.getData(STATIC_COMMODITY, 3003, this);
    }

    private void getAccessories() {
        apiHelper.getData(STATIC_ACCESSORIES, 3004, this);
    }

    private void getShippingLine() {
        apiHelper.getData(STATIC_SHIPPING_LINES, 3005, this);
    }

    private void getContainerTypes() {
        apiHelper.getData(STATIC_CONTAINERS_TYPES, 3006, this);
    }

    private void getCustomProcedure() {
        apiHelper.getData(STATIC_CUSTOM_PROCEDURES, 3007, this);
    }

    private void getPricingUnit() {
        apiHelper.getData(STATIC_PRICING_UNIT, 3010, this);
    }

    private void getSpokenLanguages() {
        apiHelper.getData(STATIC_GET_SPOKEN_LANGUAGES, 3012, this);
    }

    private void getNationalities() {
        apiHelper.getData(STATIC_NATIONALITY, 3013, this);
    }
}
