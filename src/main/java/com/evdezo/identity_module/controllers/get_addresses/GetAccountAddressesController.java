/*
 * Sends a GET with no parameters for the account's addresses and parses the JSON array reply into
 * LocationModel objects. Results and failures go to a GetAccountAddressesViewModel taken from the
 * activity's ViewModel store. Every screen of that activity that observes it therefore shares the
 * same list and error state.
 */
package com.evdezo.identity_module.controllers.get_addresses;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;
import com.evdezo.base_module.utilities.helper.parse_helpers.AddressesParseHelper;
import com.evdezo.identity_module.constants.ConstantServiceCodesIdentityModule;
import com.evdezo.identity_module.constants.ConstantServiceURLsIdentityModule;

/**
 * Loads the signed-in account's saved addresses into the activity-scoped
 * GetAccountAddressesViewModel.
 */
public class GetAccountAddressesController extends BaseController implements ViewAPIHelper {
    private GetAccountAddressesViewModel getAccountAddressesViewModel;

    public GetAccountAddressesController(Activity activity, String TAG) {
        super(activity, TAG);
        // Needs a FragmentActivity, because any other Activity makes this cast throw.
        getAccountAddressesViewModel = ViewModelProviders.of(((FragmentActivity) activity)).get(GetAccountAddressesViewModel.class);
    }

    @Override
    public void onSuccess(String responseBodyString, int serviceCode) {
        switch (serviceCode) {
            case ConstantServiceCodesIdentityModule.GET_ACCOUNT_ADDRESSES:
                AddressesParseHelper parseHelper = new AddressesParseHelper();
                // The body is parsed in two steps: first into a JSON array, then into locations.
                // The controller's preference helper is passed to the location parser.
                getAccountAddressesViewModel.setAddressesMutableLiveData(
                        parseHelper.parseTransactionLocations(parseHelper.parseJsonArray(responseBodyString), preferenceHelper));
                break;
        }
    }

    @Override
    public void onFailure(int errorCode, int requestCode) {
        switch (requestCode) {
            case ConstantServiceCodesIdentityModule.GET_ACCOUNT_ADDRESSES:
                // Same failure order as the other controllers: the error code is stored, then the
                // request code is published.
                getAccountAddressesViewModel.setFailResponseErrorCode(errorCode);
                getAccountAddressesViewModel.setFailResponseLiveData(requestCode);
                break;
        }
    }

    public void getAccountAddresses() {
        // No query parameters are sent, and the reply is matched back by GET_ACCOUNT_ADDRESSES.
        apiHelper.getData(ConstantServiceURLsIdentityModule.GET_ACCOUNT_ADDRESSES,
                ConstantServiceCodesIdentityModule.GET_ACCOUNT_ADDRESSES, this);
    }
}
