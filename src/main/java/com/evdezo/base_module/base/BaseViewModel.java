/*
 * Holds three LiveData streams that screens observe. Each setter posts its int, so the value
 * reaches observers later on the main thread. If several posts come before that, only the last may
 * be delivered.
 */
package com.evdezo.base_module.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Reports the outcome of API calls to the screen: the code of a call that succeeded, the code of
 * one that failed, and the error code (HTTP status, or 500 with no response) of the failure. The
 * setters post, so they may be called from the network threads.
 */
public class BaseViewModel extends ViewModel {

    /**
     * The getters hand out these mutable objects themselves, so observers and setters share the
     * same instances.
     */
    private final MutableLiveData<Integer> successResponseLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> failResponseLiveData = new MutableLiveData<>();
    /**
     * Kept apart from the failing call's code, so a screen that needs both observes both streams.
     */
    private final MutableLiveData<Integer> failResponseErrorCode = new MutableLiveData<>();

    public MutableLiveData<Integer> getSuccessResponseLiveData() {
        return successResponseLiveData;
    }

    public void setSuccessResponseLiveData(int apiCode) {
        successResponseLiveData.postValue(apiCode);
    }

    public MutableLiveData<Integer> getFailResponseLiveData() {
        return failResponseLiveData;
    }

    public void setFailResponseLiveData(int apiCode) {
        failResponseLiveData.postValue(apiCode);
    }

    public MutableLiveData<Integer> getFailResponseErrorCode() {
        return failResponseErrorCode;
    }

    public void setFailResponseErrorCode(int errorCode) {
        failResponseErrorCode.postValue(errorCode);
    }
}
