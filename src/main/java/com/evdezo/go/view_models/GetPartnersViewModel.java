/*
 * Supplies partners as AssignUserModel items through LiveData. A non-empty list in CachedValues is
 * posted directly; otherwise a paged request is sent, and the reply is parsed into PartnerModel
 * items, wrapped one for one, cached and posted. A failure posts to the inherited fail LiveData
 * and, guarded by partnersRetried, retries once.
 */
package com.evdezo.go.view_models;

import androidx.lifecycle.MutableLiveData;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.go.model.AssignUserModel;
import com.evdezo.go.model.PartnerModel;
import com.evdezo.go.ui.activities.base.GoBaseViewModel;
import com.evdezo.go.utilities.caching.CachedValues;

import java.util.ArrayList;
import java.util.HashMap;

public class GetPartnersViewModel extends GoBaseViewModel {

    /**
     * Set with postValue so the callback can publish from any thread; a cached list and a fresh
     * one reach observers the same way.
     */
    private MutableLiveData<ArrayList<AssignUserModel>> partnersListMutableLiveData = new MutableLiveData<>();

    private boolean partnersRetried = false;

    public MutableLiveData<ArrayList<AssignUserModel>> getPartnersListMutableLiveData() {
        return partnersListMutableLiveData;
    }

    private void setPartnersListMutableLiveData(ArrayList<AssignUserModel> partners) {
        this.partnersListMutableLiveData.postValue(partners);
    }


    public void getPartners() {

        // A cache that is null or empty triggers the request, so an empty server result is fetched
        // again on each call.
        if (CachedValues.getPartnersArrayList() != null && CachedValues.getPartnersArrayList().size() != 0) {
            setPartnersListMutableLiveData(CachedValues.getPartnersArrayList());
        } else {

            HashMap<String, Object> paging = new HashMap<>();
            paging.put("pageNumber", 1);
            paging.put("pageSize", -1);

            HashMap<String, Object> dataMap = new HashMap<>();
            dataMap.put("paging", paging);

            apiHelper.postFormData(dataMap, "https://accounts.logistics-portal.example/api/Partner/GetPartners", 703, new ViewAPIHelper() {
                @Override
                public void onSuccess(String responseData, int requestCode) {
                    // Reset here so that each later run of failures gets one retry again.
                    partnersRetried = false;
                    ArrayList<PartnerModel> partnerArrayList = parseHelper.parseGetAllUsers(parseHelper.parseJsonArray(responseData));

                    ArrayList<AssignUserModel> arrayList = formatAssigningArrayList(partnerArrayList);

                    // Only the wrapped list is cached, so a cache hit skips both parsing and
                    // wrapping.
                    CachedValues.setPartnersArrayList(arrayList);

                    setPartnersListMutableLiveData(arrayList);

                }

                @Override
                public void onFailure(int errorData, int requestCode) {
                    // Each failure posts request code 703. The first failure retries at once; a
                    // second failure in a row stops, so a lasting failure does not keep resending.
                    setFailResponseLiveData(requestCode);

                    if (!partnersRetried) {
                        partnersRetried = true;
                        getPartners();
                    } else {
                        partnersRetried = false;
                    }

                }
            });
        }
    }

    /**
     * Keeps input order, with one AssignUserModel per PartnerModel; an empty input gives an empty
     * list.
     */
    private ArrayList<AssignUserModel> formatAssigningArrayList(ArrayList<PartnerModel> partnerArrayList) {
        ArrayList<AssignUserModel> arrayList = new ArrayList<>();
        for (PartnerModel model : partnerArrayList) {
            arrayList.add(new AssignUserModel(model));
        }

        return arrayList;
    }
}
