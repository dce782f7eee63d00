/*
 * Exposes the last parsed dashboard counts as read-only LiveData, written only through the posting
 * setter.
 */
package com.evdezo.transactions_api_module.controllers.dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evdezo.base_module.base.BaseViewModel;
import com.evdezo.transactions_api_module.model.DashboardModel;

/**
 * Carries the dashboard parsed by DashboardController; the setter posts, since the controller
 * answers on a network thread.
 */
public class DashboardViewModel extends BaseViewModel {
    private final MutableLiveData<DashboardModel> dashboardModelLiveData = new MutableLiveData<>();

    public LiveData<DashboardModel> getDashboardModelLiveData() {
        return dashboardModelLiveData;
    }

    public void setDashboardModelLiveData(DashboardModel dashboardModel) {
        // Observers receive the model on the main thread, and a null model is passed through
        // unchanged.
        dashboardModelLiveData.postValue(dashboardModel);
    }
}
