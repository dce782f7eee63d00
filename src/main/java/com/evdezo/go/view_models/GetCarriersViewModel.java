/*
 * Supplies the carrier list through LiveData. When the shared CachedValues copy has entries, it is
 * served directly; otherwise a paged request is posted, and the reply is parsed, cached and
 * published. A failure posts to the inherited fail LiveData and triggers one immediate retry,
 * tracked by carriersRetried.
 */
package com.evdezo.go.view_models;

import androidx.lifecycle.MutableLiveData;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.go.model.Carrier;
import com.evdezo.go.ui.activities.base.GoBaseViewModel;
import com.evdezo.go.utilities.caching.CachedValues;

import java.util.ArrayList;
import java.util.HashMap;

public class GetCarriersViewModel extends GoBaseViewModel {

    /**
     * Written with postValue, so the network callback can set it off the main thread; observers
     * see only the latest of several values posted before dispatch.
     */
    private MutableLiveData<ArrayList<Carrier>> carriersListMutableLiveData = new MutableLiveData<>();

    /**
     * Cleared on success so that a later failure gets its own retry again.
     */
    private boolean carriersRetried = false;

    public MutableLiveData<ArrayList<Carrier>> getCarriersListMutableLiveData() {
        return carriersListMutableLiveData;
    }

    private void setCarriersListMutableLiveData(ArrayList<Carrier> carriers) {
        this.carriersListMutableLiveData.postValue(carriers);
    }

    public void getCarriers() {
        // A null cache and an empty cache both count as missing, so an empty list from the server
        // leads to a new request on the next call.
        if (CachedValues.getCarriersArrayList() != null && CachedValues.getCarriersArrayList().size() != 0) {
            setCarriersListMutableLiveData(CachedValues.getCarriersArrayList());
        } else {
            HashMap<String, Object> paging = new HashMap<>();
            paging.put("pageNumber", 1);
            paging.put("pageSize", -1);

            HashMap<String, Object> dataMap = new HashMap<>();
            // The request body nests the paging map under the key paging.
            dataMap.put("paging", paging);

            apiHelper.postFormData(dataMap, "https://accounts.logistics-portal.example/api/driver/getDrivers", 701, new ViewAPIHelper() {
                @Override
                public void onSuccess(String responseData, int requestCode) {
                    carriersRetried = false;
                    ArrayList<Carrier> arrayList = parseHelper.parseGetCarriers(parseHelper.parseJsonArray(responseData));

                    CachedValues.setCarriersArrayList(arrayList);

                    setCarriersListMutableLiveData(arrayList);

                }

                @Override
                public void onFailure(int errorData, int requestCode) {
                    // Each failure posts its request code. The first failure calls getCarriers
                    // again at once; a second failure in a row stops, so a lasting failure does
                    // not keep resending.
                    setFailResponseLiveData(requestCode);

                    if (!carriersRetried) {
                        carriersRetried = true;
                        getCarriers();
                    } else {
                        carriersRetried = false;
                    }

                }
            });
        }
    }
}
