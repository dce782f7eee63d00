/*
 * Callback pair through which APIHelper reports each request's result.
 */
package com.evdezo.apibasemodule;

public interface ViewAPIHelper {

    void onSuccess(String response, int apiCode);

    void onFailure(int errorCode, int apiCode);
}
