/*
 * Sends Mixpanel analytics through a MixpanelAPI passed in by the caller. Event properties arrive
 * as MixPanelEventRequest key/value pairs, and mixPanelEvents turns them into a JSONObject before
 * tracking. The identify methods tie both the tracked events and the People profile to the phone
 * number. Timing relies on Mixpanel's timeEvent: startEventTimer begins a timer, and a later track
 * with the same event name records the duration.
 */
package com.evdezo.base_module.utilities.helper;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.evdezo.base_module.model.MixPanelEventRequest;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesDates;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MixPanelLogHelper {


    private static final boolean isDebug = false;

    /**
     * Returns a new list with two properties, phone number and current timestamp, to which callers
     * can add more before tracking.
     */
    public static ArrayList<MixPanelEventRequest> getDefaultMixPanelEvents(String phoneNumber) {

        ArrayList<MixPanelEventRequest> events = new ArrayList<>();

        events.add(new MixPanelEventRequest("Phone Number", phoneNumber));
        events.add(new MixPanelEventRequest("Timestamp", UtilitiesDates.getCurrentTimestamp()));

        return events;
    }


    public static void mixPanelIdentifyUser(MixpanelAPI mixpanelAPI, String phoneNumber, String name) {

        // Both the event identity and the People profile use the phone number, so events and
        // profile refer to the same user.
        mixpanelAPI.identify(phoneNumber);
        mixpanelAPI.getPeople().identify(phoneNumber);
        mixpanelAPI.getPeople().set("$name", name);
    }

    public static void mixPanelIdentifyUser(MixpanelAPI mixpanelAPI, String phoneNumber, String name, String qualificationState) {

        mixpanelAPI.identify(phoneNumber);
        mixpanelAPI.getPeople().identify(phoneNumber);
        mixpanelAPI.getPeople().set("$name", name);

        // Same as the three-argument version, plus one extra profile property for the
        // qualification state.
        mixpanelAPI.getPeople().set("$Qualification State", qualificationState);
    }


    public static void startEventTimer(MixpanelAPI mixpanelAPI, String eventName) {
        mixpanelAPI.timeEvent(eventName);
    }

    public static void stopEventTimer(MixpanelAPI mixpanelAPI, String eventName) {
        // Tracking the name given to startEventTimer ends that timer; without a prior start, this
        // is a plain event.
        mixpanelAPI.track(eventName);
    }

    public static void stopEventTimer(MixpanelAPI mixpanelAPI, String eventName, ArrayList<MixPanelEventRequest> eventRequests) {
        mixPanelEvents(mixpanelAPI, eventName, eventRequests);
    }

    public static void mixPanelEvents(MixpanelAPI mixpanelAPI, String eventName) {
        // An empty list still sends the event, with an empty property object.
        mixPanelEvents(mixpanelAPI, eventName, new ArrayList<>());
    }

    public static void mixPanelEvents(MixpanelAPI mixpanelAPI, String eventName, ArrayList<MixPanelEventRequest> eventRequests) {

        JSONObject parametersObject = new JSONObject();

        for (MixPanelEventRequest eventRequest : eventRequests) {
            try {
                // JSONObject.put replaces an existing key, so a later duplicate key wins; a pair
                // that throws JSONException is printed and skipped, and the loop goes on with the
                // rest.
                parametersObject.put(eventRequest.getKey(), eventRequest.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        mixpanelAPI.track(eventName, parametersObject);
    }
}
