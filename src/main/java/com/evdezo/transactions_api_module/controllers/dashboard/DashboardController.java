/*
 * Requests dashboard figures for a date range in either the partner or the carrier app, and
 * publishes the parsed DashboardModel to a DashboardViewModel scoped to the activity. getDashboard
 * picks the body field, URL and request code from the app name. The callbacks match on codes 431
 * and 432, and both codes go through the same parser. The account key is loaded once from stored
 * authorization at construction.
 */
package com.evdezo.transactions_api_module.controllers.dashboard;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesDates;
import com.evdezo.transactions_api_module.model.DashboardModel;

import java.util.Date;
import java.util.HashMap;

public class DashboardController extends BaseController implements ViewAPIHelper {

    private final DashboardViewModel dashboardViewModel;
    private final String accountKey;

    public DashboardController(Activity activity, String prefKey) {
        super(activity, prefKey);
        // The activity must be a FragmentActivity or the cast throws. The account key is read once
        // here, and a null authorization throws NullPointerException.
        dashboardViewModel = ViewModelProviders.of((FragmentActivity) activity).get(DashboardViewModel.class);
        accountKey = new BaseModelPreferenceHelper(activity, prefKey).getBaseAuthorization().getAccountKey();


    }

    @Override
    public void onSuccess(String response, int code) {
        switch (code) {
            // Partner and carrier responses go through the same parseResponse call.
            case 431:
                parseResponse(response);
                break;

            case 432:
                parseResponse(response);
                break;
        }
    }

    @Override
    public void onFailure(int statusCode, int code) {
        switch (code) {
            case 431:
            case 432:
                // Only the request code is published, and statusCode is discarded.
                dashboardViewModel.setFailResponseLiveData(code);
                break;
        }
    }

    public void getDashboard(Date from, Date to, EnumAppName enumAppName) {
        // Each date is formatted with the stored locale, then passed with that locale through
        // convertDateToEnglish before it goes into the body as "from" or "to".
        String fromDate = UtilitiesDates.formatDateForDashboard(from, preferenceHelper.getLocale());
        String toDate = UtilitiesDates.formatDateForDashboard(to, preferenceHelper.getLocale());
        HashMap<String, Object> postData = new HashMap<>();
        HashMap<String, Object> paging = new HashMap<>();
        // Asks for a single page of at most 1000 entries; anything beyond that page is never
        // requested.
        paging.put("pageNumber", 1);
        paging.put("pageSize", 1000);
        postData.put("Paging", paging);
        // Only Partner and Carrier add an account field. Any other EnumAppName sends neither
        // field, with an empty URL from getUrl and code 0 from getCode.
        switch (enumAppName) {
            case Partner:
                postData.put("Partner", accountKey);
                break;
            case Carrier:
                postData.put("Carrier", accountKey);
                break;
        }

        postData.put("from", UtilitiesDates.convertDateToEnglish(fromDate, preferenceHelper.getLocale()));
        postData.put("to", UtilitiesDates.convertDateToEnglish(toDate, preferenceHelper.getLocale()));

        apiHelper.postFormData(postData, getUrl(enumAppName), getCode(enumAppName), this);

    }

    private String getUrl(EnumAppName enumAppName) {
        String url = "";
        switch (enumAppName) {
            case Partner:
                url = "https://transactions.api.example/api/dashboard/GetPartnerDashboard";
                break;
            case Carrier:
                url = "https://transactions.api.example/api/dashboard/GetCarrierDashboard";
                break;
        }
        return url;
    }

    /**
     * These codes must match the cases in onSuccess and onFailure. For example, Carrier gives 432,
     * and a successful 432 response goes to parseResponse.
     */
    private int getCode(EnumAppName enumAppName) {
        int code = 0;
        switch (enumAppName) {
            case Partner:
                code = 431;
                break;
            case Carrier:
                code = 432;
                break;
        }
        return code;
    }

    /**
     * A new parse helper is made for each response, and whatever parseDashboard returns is set on
     * the view model as it is.
     */
    private void parseResponse(String response) {
        DashboardParseHelper dashboardParseHelper = new DashboardParseHelper();
        DashboardModel dashboardModel = dashboardParseHelper.parseDashboard(dashboardParseHelper.parseJsonObject(response));
        dashboardViewModel.setDashboardModelLiveData(dashboardModel);
    }
}
