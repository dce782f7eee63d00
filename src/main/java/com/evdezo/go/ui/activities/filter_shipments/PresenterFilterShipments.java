/*
 * Backs the shipment filter screen with seven multi-select models, one per EnumFilterShipments
 * category. Each holds a title, its option list and the indexes of the selected options. Vehicle
 * and commodity options come from stored preferences and statuses and load types are built
 * locally, while shipper, partner and carrier options start empty until their setters supply them.
 * setSelectedValuesList turns saved keys into selected indexes, getSelectedValuesList and
 * prepareFilterModel turn the indexes back into options or keys, and prepareFilterModel writes
 * every category into a ShipmentsFilterModel. The date helpers check a from–to range and reformat
 * picker dates for display.
 */
package com.evdezo.go.ui.activities.filter_shipments;

import android.app.Activity;

import com.evdezo.base_module.components.filters.MultiSelectBaseModel;
import com.evdezo.base_module.model.BaseModel;
import com.evdezo.base_module.utilities.enums.EnumLocale;
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus;
import com.evdezo.go.R;
import com.evdezo.go.ui.activities.base.PresenterBase;
import com.evdezo.transactions_api_module.model.ShipmentsFilterModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

public class PresenterFilterShipments extends PresenterBase {
    private MultiSelectBaseModel vehicleTypesMultiSelectBaseModel;
    private MultiSelectBaseModel commoditiesMultiSelectBaseModel;
    private MultiSelectBaseModel statusesMultiSelectBaseModel;
    private MultiSelectBaseModel loadTypesMultiSelectBaseModel;
    private MultiSelectBaseModel shippersMultiSelectBaseModel;
    private MultiSelectBaseModel partnersMultiSelectBaseModel;
    private MultiSelectBaseModel carriersMultiSelectBaseModel;
    /**
     * Start empty so the shipper, partner and carrier models have an option list before their data
     * arrives through the setters.
     */
    private ArrayList<BaseModel> partnersList = new ArrayList<>(0);
    private ArrayList<BaseModel> carriersList = new ArrayList<>(0);
    private ArrayList<BaseModel> shippersList = new ArrayList<>(0);

    PresenterFilterShipments(Activity activity) {
        super(activity);
        // Builds all seven models before any selection call, since every other method looks them
        // up.
        fillMultiSelectBaseModels();
    }

    /**
     * Each status becomes an option whose key is the status value and whose name is its localized
     * operations label.
     */
    private ArrayList<BaseModel> getStatusesArrayList() {
        ArrayList<BaseModel> statusBaseModelList = new ArrayList<>();

        for (EnumShipmentStatus enumStatus : EnumShipmentStatus.getAllStatuses()) {
            BaseModel baseModel = getStatusBaseModel(enumStatus);
            statusBaseModelList.add(baseModel);
        }

        return statusBaseModelList;
    }

    private ArrayList<BaseModel> getLoadTypesArrayList() {
        ArrayList<BaseModel> loadTypeBaseModelList = new ArrayList<>();

        // Each pair gives an option key and a string resource id for its label; a null id leaves
        // the option without a name.
        for (Pair<String, Integer> transactionType : FilterUtils.getTransactionTypesForGoFilters()) {
            BaseModel baseModel = getLoadTypeBaseModel(transactionType);
            loadTypeBaseModelList.add(baseModel);
        }

        return loadTypeBaseModelList;
    }

    private void setMultiSelectedBaseModelsList(List<String> selectedKeysList, MultiSelectBaseModel fillingMultiSelectModel) {
        // A null key list clears the selection rather than keeping earlier choices.
        if (selectedKeysList == null) {
            fillingMultiSelectModel.setSelectedItems(new ArrayList<>());
            return;
        }

        // Matching uses the option list held now, so for shippers, partners and carriers the list
        // must be set before the keys, or nothing matches.
        int fillingMultiModelArrayListSize = fillingMultiSelectModel.getBaseModelArrayList().size();
        // Indexes found are added to the existing selection, so entries already selected remain.
        ArrayList<Integer> filledMultiSelectModel = fillingMultiSelectModel.getSelectedItems();

        // For each key, the first option with an equal key (case ignored) is selected and the
        // search stops. Keys with no match are skipped, and options with a null key never match.
        // With options A, B, C and keys "b" and "x", only index 1 is added.
        for (String key : selectedKeysList) {
            for (int i = 0; i < fillingMultiModelArrayListSize; i++) {
                BaseModel baseModel = fillingMultiSelectModel.getBaseModelArrayList().get(i);
                if (baseModel.getKey() != null && baseModel.getKey().equalsIgnoreCase(key)) {
                    filledMultiSelectModel.add(i);

                    break;
                }
            }
        }

        fillingMultiSelectModel.setSelectedItems(filledMultiSelectModel);
    }

    /**
     * Each model gets its title from a string resource plus its option list; the shipper, partner
     * and carrier lists are the empty lists until replaced.
     */
    private void fillMultiSelectBaseModels() {
        vehicleTypesMultiSelectBaseModel = new MultiSelectBaseModel();
        vehicleTypesMultiSelectBaseModel.setTitle(activity.getString(R.string.vehicle_type));
        vehicleTypesMultiSelectBaseModel.setBaseModelArrayList(preferenceHelper.getVehicles());

        commoditiesMultiSelectBaseModel = new MultiSelectBaseModel();
        commoditiesMultiSelectBaseModel.setTitle(activity.getString(R.string.commodity_type));
        commoditiesMultiSelectBaseModel.setBaseModelArrayList(preferenceHelper.getCommodities());

        statusesMultiSelectBaseModel = new MultiSelectBaseModel();
        statusesMultiSelectBaseModel.setTitle(activity.getString(R.string.status));
        statusesMultiSelectBaseModel.setBaseModelArrayList(getStatusesArrayList());

        loadTypesMultiSelectBaseModel = new MultiSelectBaseModel();
        loadTypesMultiSelectBaseModel.setTitle(activity.getString(R.string.load_type));
        loadTypesMultiSelectBaseModel.setBaseModelArrayList(getLoadTypesArrayList());

        shippersMultiSelectBaseModel = new MultiSelectBaseModel();
        shippersMultiSelectBaseModel.setTitle(activity.getString(R.string.shipper));
        shippersMultiSelectBaseModel.setBaseModelArrayList(shippersList);

        partnersMultiSelectBaseModel = new MultiSelectBaseModel();
        partnersMultiSelectBaseModel.setTitle(activity.getString(R.string.partner));
        partnersMultiSelectBaseModel.setBaseModelArrayList(partnersList);

        carriersMultiSelectBaseModel = new MultiSelectBaseModel();
        carriersMultiSelectBaseModel.setTitle(activity.getString(R.string.carrier));
        carriersMultiSelectBaseModel.setBaseModelArrayList(carriersList);
    }


    private BaseModel getStatusBaseModel(EnumShipmentStatus enumShipmentStatus) {
        BaseModel baseModel = new BaseModel();
        baseModel.setKey(enumShipmentStatus.value);
        baseModel.setName(EnumShipmentStatus.getOpsStatusValue(activity, enumShipmentStatus));
        return baseModel;
    }

    private BaseModel getLoadTypeBaseModel(Pair<String, Integer> transactionTypePair) {
        BaseModel baseModel = new BaseModel();
        baseModel.setKey(transactionTypePair.getFirst());
        if (transactionTypePair.getSecond() != null) {
            baseModel.setName(activity.getString(transactionTypePair.getSecond()));
        }
        return baseModel;
    }

    /**
     * Maps each selected index back to its option, in selection order.
     */
    ArrayList<BaseModel> getSelectedValuesList(EnumFilterShipments enumFilterShipments) {
        MultiSelectBaseModel multiSelectBaseModel = getMultiSelectBaseModel(enumFilterShipments);
        if (multiSelectBaseModel == null) {
            return new ArrayList<>();
        }
        ArrayList<BaseModel> baseModelArrayList = new ArrayList<>();
        for (int i = 0, length = multiSelectBaseModel.getSelectedItems().size(); i < length; i++) {
            int indexOfBaseModel = multiSelectBaseModel.getSelectedItems().get(i);
            BaseModel baseModel = multiSelectBaseModel.getBaseModelArrayList().get(indexOfBaseModel);
            baseModelArrayList.add(baseModel);
        }
        return baseModelArrayList;
    }

    void setSelectedValuesList(List<String> selectedValuesList, EnumFilterShipments enumFilterShipments) {
        setMultiSelectedBaseModelsList(selectedValuesList, getMultiSelectBaseModel(enumFilterShipments));
    }


    /**
     * Every current EnumFilterShipments constant has a case; the default branch returns a new,
     * unstored model, so selections made on it are not kept.
     */
    MultiSelectBaseModel getMultiSelectBaseModel(EnumFilterShipments enumFilterShipments) {
        switch (enumFilterShipments) {
            case Statuses:
                return statusesMultiSelectBaseModel;
            case VehicleTypes:
                return vehicleTypesMultiSelectBaseModel;
            case CommodityTypes:
                return commoditiesMultiSelectBaseModel;
            case LoadTypes:
                return loadTypesMultiSelectBaseModel;
            case Shippers:
                return shippersMultiSelectBaseModel;
            case Partners:
                return partnersMultiSelectBaseModel;
            case Carriers:
                return carriersMultiSelectBaseModel;

            default:
                return new MultiSelectBaseModel();

        }
    }

    /**
     * The inverse of setMultiSelectedBaseModelsList: each selected index becomes its option's key,
     * in selection order.
     */
    private ArrayList<String> getSelectedKeysArrayList(MultiSelectBaseModel multiSelectBaseModel) {
        ArrayList<String> selectedKeysString = new ArrayList<>();
        for (int selectedIndex : multiSelectBaseModel.getSelectedItems()) {
            BaseModel baseModel = multiSelectBaseModel.getBaseModelArrayList().get(selectedIndex);
            selectedKeysString.add(baseModel.getKey());
        }
        return selectedKeysString;
    }

    /**
     * Writes every category's selected keys into the given filter and returns that same object,
     * marked as filtered so the display ViewModel accepts it. The containerized flag is derived
     * from the load-type selection before the load-type keys pass through FilterUtils to become
     * transaction types.
     */
    ShipmentsFilterModel prepareFilterModel(ShipmentsFilterModel shipmentsFilterModel) {
        shipmentsFilterModel.setCommodities(getSelectedKeysArrayList(commoditiesMultiSelectBaseModel));
        shipmentsFilterModel.setStatuses(getSelectedKeysArrayList(statusesMultiSelectBaseModel));
        shipmentsFilterModel.setVehicles(getSelectedKeysArrayList(vehicleTypesMultiSelectBaseModel));
        checkContainerizedFilter(shipmentsFilterModel);
        shipmentsFilterModel.setTransactionTypes(FilterUtils.getTransactionTypesForRequest(getSelectedKeysArrayList(loadTypesMultiSelectBaseModel)));
        shipmentsFilterModel.setShippers(getSelectedKeysArrayList(shippersMultiSelectBaseModel));
        shipmentsFilterModel.setPartners(getSelectedKeysArrayList(partnersMultiSelectBaseModel));
        shipmentsFilterModel.setCarriers(getSelectedKeysArrayList(carriersMultiSelectBaseModel));
        shipmentsFilterModel.setFiltered(true);
        return shipmentsFilterModel;
    }

    /**
     * Returns true when either date is empty, since no range is then set. With both present, both
     * must parse as dd-MM-yyyy and the from date must not come after the to date. Equal dates
     * pass, and a date that fails to parse makes the range invalid.
     */
    boolean isDateValid(String fromDateString, String toDateString) {
        if (!fromDateString.isEmpty() && !toDateString.isEmpty()) {
            Date fromDate = convertStringToDate(fromDateString);
            Date toDate = convertStringToDate(toDateString);
            if (fromDate != null && toDate != null) {
                if (fromDate.equals(toDate)) {
                    return true;
                } else return fromDate.before(toDate);
            }
            return false;
        }
        return true;
    }

    /**
     * Takes a yyyy-MM-dd string and returns it as dd-MM-yyyy in the locale stored in preferences;
     * an empty string comes back empty.
     */
    private String formatDate(String date) {
        if (date.isEmpty()) {
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", EnumLocale.getSystemLocaleLocale(preferenceHelper.getLocale()));
        return dateFormat.format(convertStringToDate(date, "yyyy-MM-dd"));
    }

    private Date convertStringToDate(String date) {
        return convertStringToDate(date, "dd-MM-yyyy");
    }

    /**
     * Parses with an Arabic locale whatever the user's locale is; on a ParseException the trace is
     * printed and null is returned.
     */
    private Date convertStringToDate(String date, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, new Locale("ar"));
        Date convertedDate = null;
        try {
            convertedDate = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return convertedDate;
    }

    // month is zero-based, as delivered by the date picker
    String getDateFormat(int year, int month, int day) {
        // Parts are joined without zero padding, which SimpleDateFormat parses: month 0 and day 5
        // become "-1-5" and come back as "05-01-" followed by the year.
        return formatDate(year + "-" + (month + 1) + "-" + day);
    }


    /**
     * Replaces the partner options while leaving selected indexes as they are, so set the list
     * before restoring selections.
     */
    void setPartnersList(ArrayList<BaseModel> partnersList) {
        this.partnersList = partnersList;
        partnersMultiSelectBaseModel.setBaseModelArrayList(this.partnersList);
    }

    /**
     * Same rule as for partners: set the carrier list before restoring carrier selections.
     */
    void setCarriersList(ArrayList<BaseModel> carriersList) {
        this.carriersList = carriersList;
        carriersMultiSelectBaseModel.setBaseModelArrayList(this.carriersList);
    }

    void setShippersList(ArrayList<BaseModel> shippersList) {
        this.shippersList = shippersList;
        shippersMultiSelectBaseModel.setBaseModelArrayList(this.shippersList);
    }


    /**
     * Sets containerized to true when only the domestic containerized load type is selected, false
     * when only the non-containerized one is, and null when both or neither are selected.
     */
    private void checkContainerizedFilter(ShipmentsFilterModel shipmentsFilterModel) {
        boolean containerized = false;
        boolean nonContainerized = false;

        if (loadTypesMultiSelectBaseModel.getSelectedItems() != null) {
            for (int selectedIndex : loadTypesMultiSelectBaseModel.getSelectedItems()) {
                BaseModel baseModel = loadTypesMultiSelectBaseModel.getBaseModelArrayList().get(selectedIndex);
                String key = baseModel.getKey();
                if (key.equals(FilterUtils.DOMESTIC_CONTAINERIZED_KEY)) {
                    containerized = true;
                }

                if (key.equals(FilterUtils.DOMESTIC_NON_CONTAINERIZED_KEY)) {
                    nonContainerized = true;
                }
            }
        }


        if (containerized && !nonContainerized) {
            shipmentsFilterModel.setContainerized(true);
        } else if (nonContainerized && !containerized) {
            shipmentsFilterModel.setContainerized(false);
        } else
            shipmentsFilterModel.setContainerized(null);
    }
}
