/*
 * Sends JSON POST and query-string GET requests through one OkHttp client and reports each outcome
 * to a ViewAPIHelper callback tagged with the caller's apiCode. Every request path builds a
 * Request with shared cache-control, mobile-token and culture headers. It adds account key and
 * token headers when the preference store holds a BaseAuthorization, enqueues the call, and routes
 * the result through handleSuccessResponse or handleFailureResponse. The preference helper is read
 * again on each request, so stored authorization or locale changes apply to the next call without
 * rebuilding the helper. postFormDataObservable wraps the same POST path in an RxJava Single for
 * reactive callers.
 */
package com.evdezo.apibasemodule;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import com.readystatesoftware.chuck.ChuckInterceptor;
import com.evdezo.base_module.model.BaseAuthorization;
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper;
import com.evdezo.base_module.utilities.helper.LogHelper;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class APIHelper {

    /**
     * Custom header names used by postRequest and getData; the stored token is sent under
     * ACCOUNT_TOKEN and again under a literal x-trl-token header.
     */
    private final String ACCOUNT_KEY = "x-sft-accountkey";
    private final String ACCOUNT_TOKEN = "x-sft-token";
    private final String MOBILE_TOKEN = "x-trl-mbl-token";
    /**
     * Built once per instance by initializeClient and reused for every call, so timeouts and
     * interceptors stay fixed for the helper's life.
     */
    private OkHttpClient client;
    static String TAG;
    /**
     * Source of the authorization, locale and country values read while building each request.
     */
    private BaseModelPreferenceHelper preferenceHelper;

    /**
     * Builds the HTTP client, then opens the named profile preferences; the Activity and Context
     * overloads do the same work.
     */
    public APIHelper(Activity context, String profilePreferenceName) {
        TAG = this.getClass().getSimpleName();
        initializeClient(context);
        preferenceHelper = new BaseModelPreferenceHelper(context, profilePreferenceName);
    }

    public APIHelper(Context context, String profilePreferenceName) {
        TAG = this.getClass().getSimpleName();
        initializeClient(context);
        preferenceHelper = new BaseModelPreferenceHelper(context, profilePreferenceName);
    }

    /**
     * Every call gets a one-minute connect, write and read timeout. Application interceptors run
     * in the order added, so the Chuck interceptor sees each request after ApiHostInterceptor has
     * handled it.
     */
    private void initializeClient(Activity context) {
        client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .addInterceptor(new ApiHostInterceptor())
                .addInterceptor(new ChuckInterceptor(context))
                .build();
    }

    private void initializeClient(Context context) {
        client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .addInterceptor(new ApiHostInterceptor())
                .addInterceptor(new ChuckInterceptor(context))
                .build();
    }

    /**
     * Serialises the map as one JSON object, so {id=5} becomes the body {"id":5}. It logs the URL
     * and the full parameter map, then hands the body to postRequest.
     */
    public void postFormData(HashMap<String, Object> parameters, String relativeURL,
                             int apiCode, ViewAPIHelper viewAPIHelper) {

        MediaType JSON = MediaType.parse("application/json");
        JSONObject jsonObject = new JSONObject(parameters);
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());

        APINetworkLog.printFirebaseAndLog(relativeURL, " Request");
        APINetworkLog.printFirebaseAndLog("Map= " + apiCode, parameters.toString());
        postRequest(body, relativeURL, apiCode, viewAPIHelper);
    }

    /**
     * Nothing is sent until subscription, and each subscription builds and sends a fresh request.
     * A 2xx non-HTML reply completes the Single with the body text. Any failure ends it with a
     * Throwable whose message is the status code as text, such as "404", or "500" for an I/O
     * failure.
     */
    public Single<String> postFormDataObservable(final HashMap<String, Object> parameters, final String relativeURL,
                                                 final int apiCode) {
        Single<String> stringObservable = null;


        try {
            stringObservable = Single.create(new SingleOnSubscribe<String>() {
                @Override
                public void subscribe(@io.reactivex.rxjava3.annotations.NonNull SingleEmitter<String> emitter) throws Exception {
                    MediaType JSON = MediaType.parse("application/json");
                    JSONObject jsonObject = new JSONObject(parameters);
                    RequestBody body = RequestBody.create(JSON, jsonObject.toString());

                    APINetworkLog.printFirebaseAndLog(relativeURL, " Request");
                    APINetworkLog.printFirebaseAndLog("Map= " + apiCode, parameters.toString());
                    postRequest(body, relativeURL, apiCode, new ViewAPIHelper() {
                        @Override
                        public void onSuccess(String response, int apiCode) {
                            emitter.onSuccess(response);
                        }

                        @Override
                        public void onFailure(int errorCode, int apiCode) {
                            emitter.onError(new Throwable(errorCode + ""));
                        }
                    });
                }
            });
        } catch (Exception requestError) {
            LogHelper.error("requestError", requestError.getMessage());
        }


        return stringObservable;

    }

    /**
     * Sends a JSON array body instead, one object per map, so two maps give [{...},{...}];
     * otherwise it follows the same path as the map overload.
     */
    public void postFormData(ArrayList<HashMap<String, Object>> requestBodyParameters, String relativeURL,
                             int apiCode, ViewAPIHelper viewAPIHelper) {
        MediaType JSON = MediaType.parse("application/json");
        JSONArray jsonArray = new JSONArray(requestBodyParameters);
        RequestBody body = RequestBody.create(JSON, jsonArray.toString());

        APINetworkLog.printFirebaseAndLog(relativeURL, " Request");
        APINetworkLog.printFirebaseAndLog("Map= " + apiCode, requestBodyParameters.toString());
        postRequest(body, relativeURL, apiCode, viewAPIHelper);
    }


    /**
     * The URL is passed unchanged to Request.Builder.url, which throws IllegalArgumentException
     * for text it cannot parse as an http or https URL. The method returns at once and the outcome
     * arrives later through the callback.
     */
    private void postRequest(RequestBody body, String relativeURL, int apiCode, ViewAPIHelper viewAPIHelper) {
        Request.Builder requestBuilder = new Request.Builder()
                .url(relativeURL)
                .post(body)
                .addHeader("content-type", "application/json")
                .addHeader("Cache-Control", "no-store, no-cache, must-revalidate, max-age=0")
                .addHeader(MOBILE_TOKEN, "YOUR_MOBILE_TOKEN")
                .addHeader("x-sft-culture", getCultureHeader());

        // Auth headers are added only when an authorization is stored; without one the request
        // goes out with just the common headers.
        BaseAuthorization baseAuthorization = preferenceHelper.getBaseAuthorization();

        if (baseAuthorization != null) {
            requestBuilder.addHeader(ACCOUNT_KEY, baseAuthorization.getAccountKey());
            requestBuilder.addHeader(ACCOUNT_TOKEN, baseAuthorization.getToken());
            requestBuilder.addHeader("x-trl-token", baseAuthorization.getToken());
        }


        Call call = client.newCall(requestBuilder.build());
        // OkHttp runs these callbacks on its own worker thread, so ViewAPIHelper implementations
        // must move to the main thread before touching views.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handleFailureResponse(call, e, viewAPIHelper, apiCode);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleSuccessResponse(call, response, viewAPIHelper, apiCode);
            }
        });
    }


    /**
     * Convenience GET with no query parameters and no extra headers.
     */
    public void getData(String relativeURL, int apiCode, ViewAPIHelper viewAPIHelper) {
        getData(new HashMap<>(), new HashMap<>(), relativeURL, apiCode, viewAPIHelper);
    }

    public void getData(HashMap<String, Object> parameters, HashMap<String, Object> headerParameters,
                        String relativeURL, int apiCode, ViewAPIHelper viewAPIHelper) {

        // HttpUrl.parse returns null for text it cannot read as an http or https URL, which makes
        // newBuilder throw NullPointerException here. Entries with a null key or value are skipped
        // and values are added with toString, so {page=2} appends ?page=2, percent-encoded as
        // needed.
        HttpUrl.Builder httpBuider = HttpUrl.parse(relativeURL).newBuilder();
        for (Map.Entry<String, Object> entry : parameters.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null)
                httpBuider.addQueryParameter(entry.getKey(), entry.getValue().toString());
        }
        Request.Builder requestBuilder = new Request.Builder()
                .url(httpBuider.build())
                .addHeader("content-type", "application/json")
                .addHeader("Cache-Control", "no-store, no-cache, must-revalidate, max-age=0")
                .addHeader(MOBILE_TOKEN, "YOUR_MOBILE_TOKEN")
                .addHeader("x-sft-culture", getCultureHeader());

        BaseAuthorization baseAuthorization = preferenceHelper.getBaseAuthorization();

        if (baseAuthorization != null) {
            requestBuilder.addHeader(ACCOUNT_KEY, baseAuthorization.getAccountKey());
            requestBuilder.addHeader(ACCOUNT_TOKEN, baseAuthorization.getToken());
            requestBuilder.addHeader("x-trl-token", baseAuthorization.getToken());
        }
        // Caller headers go in after the common and auth headers. addHeader appends rather than
        // replaces, so a name already set is sent twice with both values.
        for (Map.Entry<String, Object> entry :
                headerParameters.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null)
                requestBuilder.addHeader(entry.getKey(), entry.getValue().toString());
        }
        // Only the query map is logged; caller headers are not.
        APINetworkLog.printFirebaseAndLog(relativeURL, " Request");
        APINetworkLog.printFirebaseAndLog("Map= " + apiCode, parameters.toString());
        Call call = client.newCall(requestBuilder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handleFailureResponse(call, e, viewAPIHelper, apiCode);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleSuccessResponse(call, response, viewAPIHelper, apiCode);
            }
        });
    }

    /**
     * Any I/O failure, such as a timeout or no connection, is reported as code 500, so callers
     * cannot tell it apart from a server that answered 500.
     */
    private void handleFailureResponse(Call call, IOException e, ViewAPIHelper viewAPIHelper, int apiCode) {
        APINetworkLog.printFirebaseAndLog("OnFailureResponse " + apiCode, e.getMessage());
        viewAPIHelper.onFailure(500, apiCode);
    }

    private void handleSuccessResponse(Call call, Response response, ViewAPIHelper viewAPIHelper, int apiCode) throws IOException {
        // string() reads and closes the whole body, so it happens once, before the branch; the
        // same text is logged and passed to onSuccess.
        String responseString = response.body().string();
        APINetworkLog.printFirebaseAndLog(apiCode + "=>" + response.code(), responseString);
        // A response whose Content-Type is HTML counts as a failure even with a 2xx status. This
        // catches HTML error pages without rejecting JSON whose text contains that word.
        String contentType = response.header("Content-Type");
        if (contentType != null && contentType.toLowerCase(Locale.US).contains("html")) {
            viewAPIHelper.onFailure(response.code(), apiCode);
        } else if (response.isSuccessful()) {
            viewAPIHelper.onSuccess(responseString, apiCode);
        } else {
            viewAPIHelper.onFailure(response.code(), apiCode);
        }
    }

    /**
     * Joins the stored locale and country values with a hyphen, so locale "en" and country "GB"
     * give "en-GB"; this is sent as x-sft-culture on every request.
     */
    private String getCultureHeader() {
        return preferenceHelper.getLocale().value + "-" + preferenceHelper.getCountry().value;
    }


    /**
     * Returns null when no authorization or no secret is stored. Otherwise it builds an
     * HS512-signed token carrying the account key and a sentOn timestamp. The key is the secret's
     * UTF-8 bytes encoded to a Base64 string, which the jjwt builder decodes back to bytes.
     */
    private String getJWT() {

        byte[] secretBytes = null;
        if (preferenceHelper.getBaseAuthorization() == null || preferenceHelper.getBaseAuthorization().getSecret() == null)
            return null;

        try {
            secretBytes = preferenceHelper.getBaseAuthorization().getSecret().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String base64EncodedSecretKey = Base64.encodeToString(secretBytes, Base64.DEFAULT);
        Map<String, Object> headerMap = new HashMap<>();
        headerMap.put("typ", "JWT");
        return Jwts.builder()
                .claim("accountKey", preferenceHelper.getBaseAuthorization().getAccountKey())
                .claim("sentOn", getCurrentDateForSecurity())
                .setHeader(headerMap)
                .signWith(SignatureAlgorithm.HS512, base64EncodedSecretKey)
                .compact();
    }

    /**
     * The pattern has no zone designator, so the time is in the device's default time zone at
     * second precision; Locale.US keeps the digits ASCII.
     */
    private String getCurrentDateForSecurity() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }

}
