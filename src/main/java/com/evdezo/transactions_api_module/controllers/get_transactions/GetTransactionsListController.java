/*
 * Builds paged transaction-list requests for several display types, posts them as form data, and
 * returns the parsed transactions to a listener. getShipments stores the listener, then asks
 * getURL for the endpoint, getCode for a request code and formatRequest for the body, and hands
 * all three to apiHelper with this object as the callback. That request code comes back in
 * onSuccess or onFailure, which route each of the six known codes to handleResponse or to the
 * listener's failure method. The listener is a single field, so a later getShipments call replaces
 * it for any reply still pending.
 */
package com.evdezo.transactions_api_module.controllers.get_transactions;

import android.content.Context;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType;
import com.evdezo.transactions_api_module.constants.ConstantValuesTransactionsApiModule;
import com.evdezo.transactions_api_module.controllers.get_transaction_details.GetTransactionDetailsParseHelper;
import com.evdezo.transactions_api_module.model.ShipmentsFilterModel;
import com.evdezo.transactions_api_module.model.TransactionModel;

import java.util.ArrayList;
import java.util.HashMap;

public class GetTransactionsListController extends BaseController implements ViewAPIHelper {

    /**
     * Set by every getShipments call before the request is posted, and read by both callbacks.
     */
    private IGetTransactionsList iGetTransactionsList;

    public GetTransactionsListController(Context context, String api_id) {
        super(context, api_id);
    }

    @Override
    public void onSuccess(String object, int requestCode) {
        // Every code here is one getCode can return, and all of them parse the body the same way;
        // any other request code, including the 0 that getCode returns for an unlisted display
        // type, is dropped without a listener call.
        switch (requestCode) {
            case 413:
                handleResponse(object);
                break;
            case 414:
                handleResponse(object);
                break;
            case 415:
                handleResponse(object);
                break;
            case 416:
                handleResponse(object);
                break;
            case 425:
                handleResponse(object);
                break;
            case 426:
                handleResponse(object);
                break;
        }
    }

    @Override
    public void onFailure(int code, int requestCode) {
        // The code argument is not passed on, so the listener learns only which request code
        // failed, e.g. 414 for an available-shipments request; unlisted request codes are ignored
        // here as in onSuccess.
        switch (requestCode) {
            case 413:
                iGetTransactionsList.onGetTransactionsFailed(requestCode);
                break;
            case 414:
                iGetTransactionsList.onGetTransactionsFailed(requestCode);
                break;
            case 415:
                iGetTransactionsList.onGetTransactionsFailed(requestCode);
                break;
            case 416:
                iGetTransactionsList.onGetTransactionsFailed(requestCode);
                break;
            case 425:
                iGetTransactionsList.onGetTransactionsFailed(requestCode);
                break;
            case 426:
                iGetTransactionsList.onGetTransactionsFailed(requestCode);
                break;
        }
    }

    /**
     * filterData must not be null, since formatRequest reads it on every path; currentPage becomes
     * Paging.pageNumber in the body.
     */
    public void getShipments(EnumDisplayTransactionsType transactionsType, String entityKey, ShipmentsFilterModel filterData,
                             int currentPage, IGetTransactionsList iGetTransactionsList) {

        // Stored before posting so that onSuccess and onFailure can reach this listener when the
        // reply arrives.
        this.iGetTransactionsList = iGetTransactionsList;
        apiHelper.postFormData(formatRequest(transactionsType, entityKey, filterData, currentPage),
                getURL(transactionsType), getCode(transactionsType), this);
    }

    /**
     * Filtered and unfiltered forms of a type share an endpoint, and the job-transaction types use
     * the same admin endpoint as shipper shipments; e.g. FilteredCarrierShipment resolves to
     * partnerCarrierShipmentsURL. A type with no case here returns an empty string.
     */
    private String getURL(EnumDisplayTransactionsType transactionsType) {
        String shipperShipmentsAdminURL = "https://transactions.freight-platform.example/api/admin/GetTransactions";
        String partnerCarrierShipmentsURL = "https://transactions.freight-platform.example/api/accountTransactions/GetTransactions";
        String availableTransactionsURL = "https://transactions.freight-platform.example/api/MarketPlace/GetMarketPlace";
        String jobsURL = "https://transactions.freight-platform.example/api/Jobs/GetJobs";
        String getPartnerRequestedShipmentsUrl = "https://bidding.freight-platform.example/api/Biding/GetPartnerTransactionBidsHistory";
        String getCarrierRequestedShipmentsUrl = "https://bidding.freight-platform.example/api/Biding/GetTransactionBidsHistory";
        String baseURL = "";
        switch (transactionsType) {
            case ShipperShipments:
            case DisplayAllShipments:
            case FilteredShipperShipments:
            case OnGoingShipperShipments:
            case FilteredDisplayAllJobs:
                baseURL = shipperShipmentsAdminURL;
                break;
            case PartnerShipment:
            case CarrierShipment:
            case FilteredPartnerShipment:
            case FilteredCarrierShipment:
                baseURL = partnerCarrierShipmentsURL;
                break;
            case DisplayAllJobs:
                baseURL = jobsURL;
                break;
            case AvailableShipment:
            case FilteredAvailableShipment:
                baseURL = availableTransactionsURL;
                break;
            case PartnerRequestedShipments:
                baseURL = getPartnerRequestedShipmentsUrl;
                break;
            case CarrierRequestedShipments:
                baseURL = getCarrierRequestedShipmentsUrl;
                break;
            case DisplayJobTransactions:
            case FilteredDisplayJobTransactions:
                baseURL = shipperShipmentsAdminURL;
                break;
        }

        return baseURL;
    }

    /**
     * Each request code matches exactly one endpoint chosen by getURL, so the callbacks can tell
     * replies apart; e.g. FilteredAvailableShipment gives 414, the same as AvailableShipment.
     * Unlisted types keep the initial 0, which neither callback handles.
     */
    private int getCode(EnumDisplayTransactionsType transactionsType) {
        int code = 0;
        switch (transactionsType) {
            case ShipperShipments:
            case DisplayAllShipments:
            case DisplayJobTransactions:
            case FilteredDisplayJobTransactions:
            case FilteredDisplayAllJobs:
            case FilteredShipperShipments:
            case OnGoingShipperShipments:
                code = 415;
                break;
            case CarrierShipment:
            case FilteredCarrierShipment:
            case PartnerShipment:
            case FilteredPartnerShipment:
                code = 413;
                break;
            case AvailableShipment:
            case FilteredAvailableShipment:
                code = 414;
                break;
            case DisplayAllJobs:
                code = 416;
                break;
            case PartnerRequestedShipments:
                code = 425;
                break;
            case CarrierRequestedShipments:
                code = 426;
                break;
        }

        return code;
    }

    /**
     * Type-specific keys go in first, then the keys every request carries, so a later put replaces
     * an earlier one with the same key; ShipperEntities in particular is always written by the
     * final if/else, whatever the switch put there.
     */
    private HashMap<String, Object> formatRequest(EnumDisplayTransactionsType transactionsType, String entityKey, ShipmentsFilterModel transactionsFilter,
                                                  int currentPage) {
        HashMap<String, Object> params = new HashMap<>();

        // Only DisplayAllShipments and OnGoingShipperShipments change this, to 1000; every other
        // type pages with the module constant.
        int pageSize = ConstantValuesTransactionsApiModule.SHIPMENTS_PAGE_SIZE;
        switch (transactionsType) {
            case DisplayAllShipments:
            case OnGoingShipperShipments:
                pageSize = 1000;
                params.put("ShipperEntities", transactionsFilter.getShippers());
                break;
            case CarrierShipment:
            case FilteredCarrierShipment:
                params.put("AccountKey", entityKey);
                break;
            case PartnerShipment:
            case FilteredPartnerShipment:
                params.put("Partner", entityKey);
                break;
            case AvailableShipment:
            case FilteredAvailableShipment:
                // Returns the same map, with a types list added when the filter has a primary
                // transaction type.
                params = controlAvailableShipmentRequests(params, transactionsFilter);
                params.put("isRecommended", transactionsFilter.isRecommended());
                break;
            case DisplayJobTransactions:
            case FilteredDisplayJobTransactions:
                params.put("JobKeys", transactionsFilter.getJobKeys());
                break;
            case FilteredDisplayAllJobs:
                params.put("types", transactionsFilter.getTransactionTypes());
                params.put("Partners", transactionsFilter.getPartners());
                params.put("Carriers", transactionsFilter.getCarriers());
                // Leave the parameter out entirely when no value is set
                if (transactionsFilter.isContainerized() != null) {
                    params.put("IsContainerized", transactionsFilter.isContainerized());
                }
                break;
            case PartnerRequestedShipments:
                params.put("partnerKey", entityKey);
                break;
            case CarrierRequestedShipments:
                // The body takes a list of carrier keys, so the single entityKey becomes a
                // one-element list; as the last case it needs no break.
                ArrayList<String> carrierKeys = new ArrayList<>();
                carrierKeys.add(entityKey);
                params.put("carrierKeys", carrierKeys);
        }

        // Paging is a nested map; e.g. currentPage 3 for DisplayAllShipments gives {pageNumber=3,
        // pageSize=1000}.
        HashMap<String, Integer> paging = new HashMap<>();
        paging.put("pageNumber", currentPage);
        paging.put("pageSize", pageSize);
        params.put("Paging", paging);

        // These filter values are put even when null; unlike the booking number and dates below,
        // they are not checked first.
        params.put("Id", transactionsFilter.getShipmentId());
        params.put("VehicleTypes", transactionsFilter.getVehicles());
        params.put("Commodities", transactionsFilter.getCommodities());
        params.put("Statuses", transactionsFilter.getStatuses());
        params.put("IncludeEntities", transactionsFilter.getEntities());
        // A null or empty booking number leaves BookingNumbers out; otherwise it is sent as a
        // one-element list.
        if (transactionsFilter.getBookingNumber() != null && !transactionsFilter.getBookingNumber().isEmpty()) {
            ArrayList<String> bookingNumbers = new ArrayList<>();
            bookingNumbers.add(transactionsFilter.getBookingNumber());
            params.put("BookingNumbers", bookingNumbers);
        }
        params.put("VehiclePlate", transactionsFilter.getVehiclePlateNumber());
        // from and to are sent only as non-empty formatted strings, so an unset range sends
        // neither key.
        if (transactionsFilter.getFormattedFrom() != null && transactionsFilter.getFormattedFrom().length() > 0) {
            params.put("from", transactionsFilter.getFormattedFrom());
        }

        if (transactionsFilter.getFormattedTo() != null && transactionsFilter.getFormattedTo().length() > 0) {
            params.put("to", transactionsFilter.getFormattedTo());
        }

        // Requested for every display type.
        params.put("IncludeCarriersInfo", true);
        params.put("IncludeTransactionReferenceModel", true);

        // Only the unfiltered AvailableShipment type can take this branch;
        // FilteredAvailableShipment always sends the chosen shippers.
        if (transactionsType == EnumDisplayTransactionsType.AvailableShipment && transactionsFilter.getEnumTransactionType()
                == null && transactionsFilter.isMyShippers()) {
            // Showing all available shipments with the "my shippers" option selected:
            // send all entities that belong to the company instead of the chosen shippers
            params.put("ShipperEntities", transactionsFilter.getEntities());
        } else {
            params.put("ShipperEntities", transactionsFilter.getShippers());
        }
        params.put("ContainerId", transactionsFilter.getContainerId());
        return params;
    }

    /**
     * Both types set gives types [first.value, second.value]; only the first gives [first.value];
     * a null first type adds no types key even when the second is set. The map passed in is
     * changed and returned.
     */
    private HashMap<String, Object> controlAvailableShipmentRequests(HashMap<String, Object> params, ShipmentsFilterModel transactionsFilter) {
        if (transactionsFilter.getEnumTransactionType() != null && transactionsFilter.getSecondTransactionType() != null) {
            ArrayList<Object> types = new ArrayList<>();
            types.add(transactionsFilter.getEnumTransactionType().value);
            types.add(transactionsFilter.getSecondTransactionType().value);
            params.put("types", types);
        } else if (transactionsFilter.getEnumTransactionType() != null && transactionsFilter.getSecondTransactionType() == null) {
            ArrayList<Object> types = new ArrayList<>();
            types.add(transactionsFilter.getEnumTransactionType().value);
            params.put("types", types);

        }
        return params;
    }

    /**
     * Parses the body as a JSON array of transactions with the detail parse helper, using the
     * inherited preferenceHelper, and passes the whole list to the stored listener.
     */
    private void handleResponse(String object) {
        GetTransactionDetailsParseHelper parseHelper = new GetTransactionDetailsParseHelper();
        ArrayList<TransactionModel> transactions = parseHelper.parseTransactions(parseHelper.parseJsonArray(object), preferenceHelper);
        iGetTransactionsList.onGetTransactionsSuccess(transactions);
    }
}
