/*
 * getGoogleMapsDirections builds the query and enqueues it on a client carrying
 * ApiHostInterceptor. In the callback it hands the body to parse, which walks the JSON by hand
 * into the google-maps-services model types. Any network error, HTTP failure, unaccepted status or
 * parse exception ends as one null to the listener, and the response is closed whatever happens.
 */
package com.evdezo.apibasemodule.helpers.maps;

import com.evdezo.apibasemodule.ApiHostInterceptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.maps.model.DirectionsLeg;
import com.google.maps.model.DirectionsResult;
import com.google.maps.model.DirectionsRoute;
import com.google.maps.model.Distance;
import com.google.maps.model.Duration;
import com.google.maps.model.EncodedPolyline;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the Google Directions web service (directions/json) for a driving route between two points
 * and hands the listener the routes, each with its overview polyline, or null on any failure. The
 * answer arrives on OkHttp's thread.
 */
public class MapsDirectionsHelper {

    private static final String DIRECTIONS_URL = "https://maps.googleapis.com/maps/api/directions/json";

    /**
     * One client per helper instance; the interceptor lets the evdezo.api property redirect these
     * requests too.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new ApiHostInterceptor())
            .build();

    public void getGoogleMapsDirections(LatLng from, LatLng to, String apiKey, final IMapsDirections listener) {
        // addQueryParameter encodes each value, so the coordinates and key need no escaping here.
        HttpUrl url = HttpUrl.get(DIRECTIONS_URL).newBuilder()
                .addQueryParameter("origin", point(from))
                .addQueryParameter("destination", point(to))
                .addQueryParameter("mode", "driving")
                .addQueryParameter("key", apiKey)
                .build();
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, timeouts and cancellation all reach the listener as null.
                listener.OnDirectionResult(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                DirectionsResult result = null;
                try {
                    // A non-2xx code or a missing body leaves result null.
                    if (response.isSuccessful() && response.body() != null)
                        result = parse(response.body().string());
                } catch (RuntimeException | IOException e) {
                    result = null;
                } finally {
                    response.close();
                }
                // Called outside the try, so an exception thrown by the listener is not caught by
                // the catch above.
                listener.OnDirectionResult(result);
            }
        });
    }

    private static String point(LatLng latLng) {
        // Locale.US keeps a dot as the decimal separator, and %f writes six decimals, so 24.7136
        // becomes 24.713600.
        return String.format(Locale.US, "%f,%f", latLng.latitude, latLng.longitude);
    }

    /** The service's JSON: {status, routes[{summary, overview_polyline{points}, legs[...]}]}. */
    private static DirectionsResult parse(String body) {
        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
        // Any status besides OK and ZERO_RESULTS gives null. ZERO_RESULTS still builds a result,
        // with zero routes when routes is empty or absent.
        if (!"OK".equals(text(json, "status")) && !"ZERO_RESULTS".equals(text(json, "status")))
            return null;
        JsonArray routes = json.has("routes") ? json.getAsJsonArray("routes") : new JsonArray();
        DirectionsResult result = new DirectionsResult();
        result.routes = new DirectionsRoute[routes.size()];
        for (int i = 0; i < routes.size(); i++) {
            JsonObject r = routes.get(i).getAsJsonObject();
            DirectionsRoute route = new DirectionsRoute();
            route.summary = text(r, "summary");
            // A route lacking overview_polyline hands null to text, which returns null, so the
            // polyline wraps null.
            route.overviewPolyline = new EncodedPolyline(text(r.getAsJsonObject("overview_polyline"), "points"));
            JsonArray legs = r.has("legs") ? r.getAsJsonArray("legs") : new JsonArray();
            route.legs = new DirectionsLeg[legs.size()];
            for (int j = 0; j < legs.size(); j++) {
                JsonObject l = legs.get(j).getAsJsonObject();
                DirectionsLeg leg = new DirectionsLeg();
                if (l.has("distance")) {
                    leg.distance = new Distance();
                    // A distance without a value throws here, and the catch in onResponse turns
                    // the whole answer into null.
                    leg.distance.inMeters = l.getAsJsonObject("distance").get("value").getAsLong();
                    leg.distance.humanReadable = text(l.getAsJsonObject("distance"), "text");
                }
                if (l.has("duration")) {
                    leg.duration = new Duration();
                    leg.duration.inSeconds = l.getAsJsonObject("duration").get("value").getAsLong();
                    leg.duration.humanReadable = text(l.getAsJsonObject("duration"), "text");
                }
                route.legs[j] = leg;
            }
            result.routes[i] = route;
        }
        return result;
    }

    private static String text(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        // Absent or JSON-null fields give null, and an object or array field throws from
        // getAsString.
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
