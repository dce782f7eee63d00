/*
 * Keeps app settings and cached reference lists in one private SharedPreferences file. Objects and
 * lists are stored as Gson JSON strings under fixed keys and read back with the matching class or
 * TypeToken type. Every write uses apply(), so the value can be read back at once from the same
 * SharedPreferences instance while the disk write happens in the background. Single-value getters
 * fall back to a default or null when the key is missing, but list getters hand the stored string
 * straight to Gson, which returns null when nothing was saved. The device token, app version,
 * carrier user and boolean flags are stored as plain values, not JSON.
 */
package com.evdezo.base_module.utilities.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdezo.base_module.model.BaseAuthorization;
import com.evdezo.base_module.model.BaseModel;
import com.evdezo.base_module.model.BaseModelWithList;
import com.evdezo.base_module.model.CountryModel;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumCountry;
import com.evdezo.base_module.utilities.enums.EnumLocale;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class BaseModelPreferenceHelper {

    /**
     * Key strings for each stored value; renaming one leaves data saved under the old key
     * unreachable.
     */
    private final String DEVICE_TOKEN = "device_token";
    private final String APP_VERSION = "app_version";
    private final String LOCALE = "locale";
    private final String COUNTRY = "country";
    private final String USER = "user";
    private final String CITIES = "cities";
    private final String COUNTRY_CITIES = "country_cities";
    private final String COUNTRIES = "countries";
    private final String VEHICLES = "vehicles";
    private final String COMMODITIES = "commodities";
    private final String SHIPPERS = "shippers";
    private final String ACCESSORIES = "accessories";
    private final String SHIPPING_LINES = "shipping_line";
    private final String CONTAINERS_TYPES = "container_types";
    private final String CUSTOM_PROCEDURES = "custom_procedures";
    private final String DEPOSITS = "deposits";
    private final String PRICING_UNITS = "pricing_units";
    private final String VEHICLES_CATEGORIES = "vehicles_categories";
    private final String VEHICLE_TYPE = "vehicle_type";
    private final String SHOULD_SHOW_SPOTLIGHT__CROPPING = "should_show_spotlight_cropping";

    private final String SPOKEN_LANGUAGES = "spoken_languages";
    private final String NATIONALITIES = "nationalities";

    /**
     * Shared by every method here and protected, so subclasses can read or write the same file
     * directly.
     */
    protected SharedPreferences sharedPreferences;

    /**
     * Only the enum constructor sets this; getLocale passes it to EnumLocale.getDefaultLanguage
     * when no locale is saved.
     */
    private EnumAppName enumAppName;


    /**
     * The preferences file name comes from EnumAppName.getPrefName, and the enum is kept for the
     * locale default.
     */
    public BaseModelPreferenceHelper(Context context,EnumAppName enumAppName) {
        this.enumAppName = enumAppName;
        sharedPreferences = context.getSharedPreferences(EnumAppName.getPrefName(enumAppName), Context.MODE_PRIVATE);
    }

    /**
     * Opens the named file directly and leaves enumAppName null, so getLocale passes null to
     * getDefaultLanguage.
     */
    public BaseModelPreferenceHelper(Context context, String prefname) {
        sharedPreferences = context.getSharedPreferences(prefname, Context.MODE_PRIVATE);
    }

    public void putLocale(EnumLocale locale) {
        // Gson writes an enum as its constant name in quotes, so renaming a constant stops an
        // older saved value from parsing back to it.
        sharedPreferences.edit().putString(LOCALE, new Gson().toJson(locale)).apply();
    }

    public EnumLocale getLocale() {
        String localeJson = sharedPreferences.getString(LOCALE, null);
        // TextUtils.isEmpty covers both a missing key (null) and an empty stored string.
        if (TextUtils.isEmpty(localeJson)) {
            return EnumLocale.getDefaultLanguage(enumAppName);
        } else
            return new Gson().fromJson(localeJson, EnumLocale.class);
    }

    public void putCountry(EnumCountry country) {
        sharedPreferences.edit().putString(COUNTRY, new Gson().toJson(country)).apply();
    }

    public EnumCountry getCountry() {
        String countryJson = sharedPreferences.getString(COUNTRY, null);
        EnumCountry country;
        // A missing or empty string gives a null country here.
        if (TextUtils.isEmpty(countryJson)) {
            country = null;
        } else
            country= new Gson().fromJson(countryJson, EnumCountry.class);

        // Gson also returns null for a stored JSON "null" (for example after putCountry(null)), so
        // both cases end at EnumCountry.getDefaultCountry().
        return (country==null)? EnumCountry.getDefaultCountry(): country;
    }

    /**
     * Parses the USER entry, which putCarrierUser writes as a raw string, so it only works if that
     * string is BaseAuthorization JSON.
     */
    public BaseAuthorization getBaseAuthorization() {
        String userJson = sharedPreferences.getString(USER, null);
        if (TextUtils.isEmpty(userJson)) {
            return null;
        } else
            return new Gson().fromJson(userJson, BaseAuthorization.class);
    }

    /**
     * Stored as a plain string; SharedPreferences treats a null value as removing the key.
     */
    public void putDeviceToken(String pToken) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(DEVICE_TOKEN, pToken);
        editor.apply();
    }

    /**
     * Returns null until a token has been saved.
     */
    public String getDeviceToken() {
        return sharedPreferences.getString(DEVICE_TOKEN, null);
    }

    public void putAppVersion(String appVersion) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(APP_VERSION, appVersion);
        editor.apply();
    }

    public String getAppVersion() {
        return sharedPreferences.getString(APP_VERSION, null);
    }

    public void putCities(ArrayList<BaseModelWithList> cityModels) {
        // The whole list is serialized as one JSON array and replaces any earlier list; a null
        // list is stored as "null" and reads back as null.
        sharedPreferences.edit().putString(CITIES, new Gson().toJson(cityModels)).apply();
    }

    public ArrayList<BaseModelWithList> getCities() {
        String citiesJson = sharedPreferences.getString(CITIES, null);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // BaseModelWithList objects instead of raw maps.
        Type type = new TypeToken<ArrayList<BaseModelWithList>>() {
        }.getType();
        // Gson returns null when the key is absent, so callers must null-check instead of
        // expecting an empty list.
        return new Gson().fromJson(citiesJson, type);
    }

    public void putCountryCities(ArrayList<BaseModelWithList> cityModels) {
        sharedPreferences.edit().putString(COUNTRY_CITIES, new Gson().toJson(cityModels)).apply();
    }

    /**
     * Uses a key separate from CITIES, so the two city lists are saved and replaced independently.
     */
    public ArrayList<BaseModelWithList> getCountryCities() {
        String citiesJson = sharedPreferences.getString(COUNTRY_CITIES, null);
        Type type = new TypeToken<ArrayList<BaseModelWithList>>() {
        }.getType();
        return new Gson().fromJson(citiesJson, type);
    }

    public void putCountries(ArrayList<CountryModel> countries) {
        sharedPreferences.edit().putString(COUNTRIES, new Gson().toJson(countries)).apply();
    }

    public ArrayList<CountryModel> getCountries() {
        String countriesJson = sharedPreferences.getString(COUNTRIES, null);
        Type type = new TypeToken<ArrayList<CountryModel>>() {
        }.getType();
        // Returns null when no countries were saved.
        return new Gson().fromJson(countriesJson, type);
    }

    /**
     * Stores the vehicle list under VEHICLES.
     */
    public void putVehicle(ArrayList<BaseModel> vehicles) {
        sharedPreferences.edit().putString(VEHICLES, new Gson().toJson(vehicles)).apply();
    }

    public ArrayList<BaseModel> getVehicles() {
        String vehicleJson = sharedPreferences.getString(VEHICLES, null);
        Type type = new TypeToken<ArrayList<BaseModel>>() {
        }.getType();
        // Same pattern as the other list getters: null when VEHICLES has never been written.
        return new Gson().fromJson(vehicleJson, type);
    }

    public void putCommodity(ArrayList<BaseModel> models) {
        sharedPreferences.edit().putString(COMMODITIES, new Gson().toJson(models)).apply();
    }

    public ArrayList<BaseModel> getCommodities() {
        String commoditiesJson = sharedPreferences.getString(COMMODITIES, null);
        Type type = new TypeToken<ArrayList<BaseModel>>() {
        }.getType();
        return new Gson().fromJson(commoditiesJson, type);
    }

    public void putAccessories(ArrayList<BaseModel> models) {
        sharedPreferences.edit().putString(ACCESSORIES, new Gson().toJson(models)).apply();
    }

    public ArrayList<BaseModel> getAccessories() {
        String accessoriesJson = sharedPreferences.getString(ACCESSORIES, null);
        Type type = new TypeToken<ArrayList<BaseModel>>() {
        }.getType();
        return new Gson().fromJson(accessoriesJson, type);
    }

    public void putShippers(ArrayList<BaseModel> models) {
        sharedPreferences.edit().putString(SHIPPERS, new Gson().toJson(models)).apply();
    }

    public void removeShippers() {
        // After removal, getShippers returns null until putShippers is called again.
        sharedPreferences.edit().remove(SHIPPERS).apply();
    }


    public ArrayList<BaseModel> getShippers() {
        String shippersJson = sharedPreferences.getString(SHIPPERS, null);
        Type type = new TypeToken<ArrayList<BaseModel>>() {
        }.getType();
        return new Gson().fromJson(shippersJson, type);
    }

    public void putShippingLines(ArrayList<BaseModel> models) {
        sharedPreferences.edit().putString(SHIPPING_LINES, new Gson().toJson(models)).apply();
    }

    public ArrayList<BaseModel> getShippingLines() {
        String shippingLineJson = sharedPreferences.getString(SHIPPING_LINES, null);
        Type type = new TypeToken<ArrayList<BaseModel>>() {
        }.getType();
        return new Gson().fromJson(shippingLineJson, type);
    }

    public void putContainerTypes(ArrayList<BaseModel> models) {
        sharedPreferences.edit().putString(CONTAINERS_TYPES, new Gson().toJson(models)).apply();
    }

    public ArrayList<BaseModel> getContainersTypes() {
        String containerTypesJson = sharedPreferences.getString(CONTAINERS_TYPES, null);
        Type type = new TypeToken<ArrayList<BaseModel>>() {
        }.getType();
        return new Gson().fromJson(containerTypesJson, type);
    }

    public void putCustomProcedures(ArrayList<BaseModel> models) {
        sharedPreferences.edit().putString(CUSTOM_PROCEDURES, new Gson().toJson(models)).apply();
    }

    public ArrayList<BaseModel> getCustomProcedures() {
        String customProceduresJson = sharedPreferences.getString(CUSTOM_PROCEDURES, null);
        Type type = new TypeToken<ArrayList<BaseModel>>() {
        }.getType();
        return new Gson().fromJson(customProceduresJson, type);
    }

    public void putDeposits(ArrayList<BaseModel> models) {
        sharedPreferences.edit().putString(DEPOSITS, new Gson().toJson(models)).apply();
    }

    public ArrayList<BaseModel> getDeposits() {
        String depositsJson = sharedPreferences.getString(DEPOSITS, null);
        Type type = new TypeToken<ArrayList<BaseModel>>() {
        }.getType();
        return new Gson().fromJson(depositsJson, type);
    }

    public void putPricingUnits(ArrayList<BaseModel> models) {
        sharedPreferences.edit().putString(PRICING_UNITS, new Gson().toJson(models)).apply();
    }

    public ArrayList<BaseModel> getPricingUnits() {
        String pricingUnitsJson = sharedPreferences.getString(PRICING_UNITS, null);
        Type type = new TypeToken<ArrayList<BaseModel>>() {
        }.getType();
        return new Gson().fromJson(pricingUnitsJson, type);
    }

    public void putVehiclesCategories(ArrayList<BaseModelWithList> models) {
        sharedPreferences.edit().putString(VEHICLES_CATEGORIES, new Gson().toJson(models)).apply();
    }

    public ArrayList<BaseModelWithList> getVehiclesCategories() {
        String vehiclesCategoriesJson = sharedPreferences.getString(VEHICLES_CATEGORIES, null);
        Type type = new TypeToken<ArrayList<BaseModelWithList>>() {
        }.getType();
        return new Gson().fromJson(vehiclesCategoriesJson, type);
    }

    public void putVehicleType(BaseModel model) {
        // Stores a single model, not a list; getVehicleType reads it back.
        sharedPreferences.edit().putString(VEHICLE_TYPE, new Gson().toJson(model)).apply();
    }

    public boolean getShouldShowCroppingTutorial() {
        // Defaults to true, so the cropping tutorial counts as due until
        // setShouldShowCroppingTutorial(false) is saved.
        return sharedPreferences.getBoolean(SHOULD_SHOW_SPOTLIGHT__CROPPING, true);
    }


    public void setShouldShowCroppingTutorial(boolean shouldShow) {
        sharedPreferences.edit().putBoolean(SHOULD_SHOW_SPOTLIGHT__CROPPING, shouldShow).apply();
    }

    public BaseModel getVehicleType() {
        String vehicleTypeJson = sharedPreferences.getString(VEHICLE_TYPE, null);
        // A missing or empty entry gives null instead of a default model.
        if (TextUtils.isEmpty(vehicleTypeJson)) {
            return null;
        } else
            return new Gson().fromJson(vehicleTypeJson, BaseModel.class);
    }

    /**
     * Protected, so only subclasses or classes in this package can clear the saved vehicle type.
     */
    protected void removeVehicleType() {
        sharedPreferences.edit().remove(VEHICLE_TYPE).apply();
    }

    public void putKeyValuePairBoolean(String key, Boolean value) {
        // The boxed Boolean is unboxed for putBoolean, so a null value throws
        // NullPointerException.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        // Any key never written reads as false, unlike the cropping flag, whose default is true.
        return sharedPreferences.getBoolean(key,false);
    }

    public void putSpokenLanguages(ArrayList<BaseModel> models) {
        sharedPreferences.edit().putString(SPOKEN_LANGUAGES, new Gson().toJson(models)).apply();
    }

    public ArrayList<BaseModel> getSpokenLanguages() {
        String spokenLanguagesJson = sharedPreferences.getString(SPOKEN_LANGUAGES, null);
        Type type = new TypeToken<ArrayList<BaseModel>>() {
        }.getType();
        return new Gson().fromJson(spokenLanguagesJson, type);
    }

    public void putNationalities(ArrayList<BaseModel> models) {
        sharedPreferences.edit().putString(NATIONALITIES, new Gson().toJson(models)).apply();
    }

    public ArrayList<BaseModel> getNationalities() {
        String nationalitiesJson = sharedPreferences.getString(NATIONALITIES, null);
        Type type = new TypeToken<ArrayList<BaseModel>>() {
        }.getType();
        return new Gson().fromJson(nationalitiesJson, type);
    }


    public void putCarrierUser(String message){
        // Writes the raw string under the same USER key that getBaseAuthorization parses as JSON.
        sharedPreferences.edit().putString(USER, message).apply();
    }


    public String getCarrierUser(){
        String user = sharedPreferences.getString(USER,null);
        // An empty stored string is returned as null, so callers see null for both a missing and a
        // blank user.
        return (TextUtils.isEmpty(user))?null:user;
    }
}
