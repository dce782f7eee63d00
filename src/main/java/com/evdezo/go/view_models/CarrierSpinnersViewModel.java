/*
 * Holds vehicle-type, city and area lists for selection spinners, reading vehicles and cities from
 * the inherited preference helper and taking areas from a chosen city.
 */
package com.evdezo.go.view_models;

import com.evdezo.base_module.model.BaseModel;
import com.evdezo.base_module.model.BaseModelWithList;
import com.evdezo.go.ui.activities.base.GoBaseViewModel;

import java.util.ArrayList;

public class CarrierSpinnersViewModel extends GoBaseViewModel {

    private ArrayList<BaseModel> vehiclesTypesArrayList;
    private ArrayList<BaseModelWithList> citiesArrayList;
    /**
     * Null until setAreasList runs.
     */
    private ArrayList<BaseModel> areasArrayList;

    public ArrayList<BaseModel> getVehiclesTypesArrayList(){
        return vehiclesTypesArrayList;
    }

    public ArrayList<BaseModelWithList> getCitiesArrayList() {
        return citiesArrayList;
    }

    public ArrayList<BaseModel> getAreasArrayList() {
        return areasArrayList;
    }

    /**
     * Needs fillArrayLists first, or citiesArrayList is null; an index outside the city list
     * throws IndexOutOfBoundsException.
     */
    public void setAreasList(int cityIndex){
        this.areasArrayList = citiesArrayList.get(cityIndex).getBaseModelArrayList() ;
    }

    public void fillArrayLists(){
        vehiclesTypesArrayList = preferenceHelper.getVehicles();
        citiesArrayList = preferenceHelper.getCities();
    }
}
