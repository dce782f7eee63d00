/*
 * Loads and updates a carrier's detailed profile through the shared API helper and exposes the
 * results as LiveData for the profile screen. getDriverInfo posts request 704; onSuccess parses
 * each returned object into a carrier and a partner model and maps the carrier's accessories onto
 * indexes of the accessories multi-select model. updateDriverProfile posts request 705 with the
 * edited fields, and both requests report failure through setFailResponseLiveData. The
 * multi-select model must be built by fillMultiSelectBaseModel before a 704 reply arrives, because
 * setDefaultSelectedAccessories reads that model directly.
 */
package com.evdezo.go.ui.activities.carrier_profile;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.base_module.model.BaseModel;
import com.evdezo.base_module.model.BaseModelWithList;
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesDates;
import com.evdezo.go.GoApplication;
import com.evdezo.go.R;
import com.evdezo.go.model.Carrier;
import com.evdezo.go.model.MultiSelectBaseModel;
import com.evdezo.go.model.PartnerModel;
import com.evdezo.go.ui.activities.base.GoBaseViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CarrierProfileViewModel extends GoBaseViewModel implements ViewAPIHelper {

  /**
   * Cached carrier passed to getDriverInfo; the 704 parser receives it alongside each reply
   * object.
   */
  private Carrier carrierModel;
  private MutableLiveData<Carrier> carrierModelMutableLiveData = new MutableLiveData<>();
  private MutableLiveData<PartnerModel> partnerModelMutableLiveData = new MutableLiveData<>();
  private MultiSelectBaseModel accessoriesMultiSelectBaseModel;
  /**
   * Accessories that updateDriverProfile sends; filled either from the server reply or by
   * setSelectedAccessories after the user picks.
   */
  private ArrayList<BaseModel> selectedAccessories;

  public MutableLiveData<Carrier> getCarrierModelMutableLiveData() {
    return carrierModelMutableLiveData;
  }

  void setCarrierModelMutableLiveData(Carrier carrierModel) {
    // postValue may be called off the main thread; if several values are posted before the main
    // thread runs, observers see only the last.
    this.carrierModelMutableLiveData.postValue(carrierModel);
  }

  public MutableLiveData<PartnerModel> getPartnerModelMutableLiveData() {
    return partnerModelMutableLiveData;
  }

  void setPartnerModelMutableLiveData(PartnerModel partnerModel) {
    this.partnerModelMutableLiveData.postValue(partnerModel);
  }

  public MultiSelectBaseModel getAccessoriesMultiSelectBaseModel() {
    return accessoriesMultiSelectBaseModel;
  }

  public ArrayList<BaseModel> getSelectedAccessories() {
    return selectedAccessories;
  }

  /**
   * @return selected accessories list
   */
  ArrayList<BaseModel> setSelectedAccessories() {
    // Rebuilds the list from scratch: each selected index, e.g. [0, 2], is looked up in the full
    // accessory list, giving its first and third entries in that order.
    selectedAccessories = new ArrayList<>();
    int selectedItemsSize = accessoriesMultiSelectBaseModel.getSelectedItems().size();
    int selectedItem;
    for (int i = 0; i < selectedItemsSize; i++) {
      selectedItem = accessoriesMultiSelectBaseModel.getSelectedItems().get(i);
      BaseModel accessory = accessoriesMultiSelectBaseModel.getBaseModelArrayList().get(selectedItem);
      selectedAccessories.add(accessory);
    }
    return selectedAccessories;
  }

  @Override
  public void onSuccess(String response, int requestCode) {
    switch (requestCode) {
      case 704:
        JsonObject jsonObjectResponse;
        Carrier carrierModel;
        PartnerModel partnerModel;
        JsonArray jsonArrayData = parseHelper.parseJsonArray(response);
        // Each element overwrites the selection and posts again, so with several elements
        // observers end up with the last one.
        for (JsonElement jsonElement : jsonArrayData) {
          jsonObjectResponse = jsonElement.getAsJsonObject();
          carrierModel = parseHelper.parseGetProfile(jsonObjectResponse, this.carrierModel);
          partnerModel = parseHelper.parsePartnerProfile(jsonObjectResponse);
          // The selection must be set before setDefaultSelectedAccessories, which converts it to
          // indexes.
          selectedAccessories = carrierModel.getAccessoriesList();
          setDefaultSelectedAccessories();
          setCarrierModelMutableLiveData(carrierModel);
          setPartnerModelMutableLiveData(partnerModel);
        }
        break;
      case 705:
        setSuccessResponseLiveData(requestCode);
        break;
      default:
        break;
    }
  }

  @Override
  public void onFailure(int failCode, int requestCode) {
    switch (requestCode) {
      case 704:
      case 705:
        // failCode is ignored; only the request code reaches observers.
        setFailResponseLiveData(requestCode);
        break;
      default:
        break;
    }
  }

  /**
   * @param carrierModel --> cached carrier model
   */
  void getDriverInfo(Carrier carrierModel) {
    this.carrierModel = carrierModel;
    HashMap<String, Object> params = new HashMap<>();
    ArrayList<String> keys = new ArrayList<>();
    // The endpoint takes a list of keys, here holding a single carrier.
    keys.add(carrierModel.getKey());
    params.put("drivers", keys);
    apiHelper.postFormData(params, "https://accounts.carrier-api.example/api/driver/GetDriverDetailedProfile", 704, this);
  }

  /**
   * @param carrier --> carrier model
   */
  void updateDriverProfile(Carrier carrier, Date birthDate) {
    // The date is formatted for the stored locale, then passed through convertDateToEnglish with
    // the same locale before being sent.
    String formatedDate = UtilitiesDates.formatDateForDashboard(birthDate,
            preferenceHelper.getLocale());
    HashMap<String, Object> params = new HashMap<>();
    params.put("AccountKey", carrier.getKey());
    params.put("Name", carrier.getFullName());
    params.put("DateOfBirth", UtilitiesDates.convertDateToEnglish(formatedDate,
            preferenceHelper.getLocale()));
    params.put("VehicleType", carrier.getVehicleType().getKey());
    params.put("City", carrier.getCityModel().getKey());
    params.put("Area", carrier.getAreaModel().getKey());
    // Sends the selectedAccessories field, not anything on carrier; a null field yields an empty
    // key list through getAccessoriesKeys.
    params.put("Accessories", getAccessoriesKeys(selectedAccessories));
    apiHelper.postFormData(params, "https://accounts.carrier-api.example/api/driver/UpdateDriverDetailedProfile", 705, this);
  }

  private ArrayList<String> getAccessoriesKeys(ArrayList<BaseModel> accessoriesList) {
    ArrayList<String> keysList = new ArrayList<>();
    if (accessoriesList == null)    return keysList;
    for (BaseModel baseModelWithList : accessoriesList) {
      String key = baseModelWithList.getKey();
      keysList.add(key);
    }
    return keysList;
  }

  void fillMultiSelectBaseModel() {
    // Replaces any previous model, dropping its selected indexes; the choices come from
    // accessories stored under the GO preference name.
    accessoriesMultiSelectBaseModel = new MultiSelectBaseModel();
    accessoriesMultiSelectBaseModel.setTitle(GoApplication.getAppContext().getString(R.string.go_accessories));
    BaseModelPreferenceHelper preferenceHelper = new BaseModelPreferenceHelper(
            GoApplication.getAppContext(), "GO");
    accessoriesMultiSelectBaseModel.setBaseModelArrayList(preferenceHelper.getAccessories());
  }

  /**
   * sets default selected accessories
   */
  void setDefaultSelectedAccessories() {
    // With no accessories from the server, the selection is reset to an empty list.
    if (selectedAccessories == null) {
      accessoriesMultiSelectBaseModel.setSelectedItems(new ArrayList<>());
      return;
    }
    int accessoryModelsSize = accessoriesMultiSelectBaseModel.getBaseModelArrayList().size();
    // New indexes are appended to whatever list the model already holds; e.g. with all accessories
    // [A, B, C] and selected [C, A], keys match case-insensitively and indexes 2 then 0 are added,
    // while an accessory absent from the full list adds nothing.
    ArrayList<Integer> selectedIndexes = accessoriesMultiSelectBaseModel.getSelectedItems();
    for(BaseModel selectedAccessory:selectedAccessories) {
      for(int i=0; i<accessoryModelsSize; i++) {
        if(accessoriesMultiSelectBaseModel.getBaseModelArrayList().get(i)
                .getKey().equalsIgnoreCase(selectedAccessory.getKey())) {
          selectedIndexes.add(i);
          break;
        }
      }
    }
    accessoriesMultiSelectBaseModel.setSelectedItems(selectedIndexes);
  }

  Intent prepareResponse(Carrier carrier) {
    // Builds an Intent with no target that carries the carrier parcelable under the key
    // CARRIER_MODEL.
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putParcelable("CARRIER_MODEL", carrier);
    intent.putExtras(bundle);
    return intent;
  }

  private void tempFillData() {
    PartnerModel partnerModel = new PartnerModel();
    partnerModel.setEntityName("Entity Name");
    partnerModel.setKey("123");
    partnerModel.setMobileNumber("01000000000");
    partnerModel.setName("Sample Partner");
    setPartnerModelMutableLiveData(partnerModel);
    carrierModel.setDateOfBirth("1990-07-28");
    BaseModelWithList cityModel = BaseModelWithList.searchByKey("ct2342342",
            preferenceHelper.getCities());
    carrierModel.setCityModel(cityModel);
    BaseModel areaModel = BaseModel.searchInBaseModelByKey("ar29709121",
            cityModel.getBaseModelArrayList());
    carrierModel.setAreaModel(areaModel);
    setCarrierModelMutableLiveData(carrierModel);
  }
}
