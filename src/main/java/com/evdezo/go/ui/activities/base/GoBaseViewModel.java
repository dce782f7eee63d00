/*
 * Shared plumbing for the GO view models, built from the application context so no view model
 * keeps a screen alive. Every instance makes its own API, parsing and preference helpers.
 */
package com.evdezo.go.ui.activities.base;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.evdezo.apibasemodule.APIHelper;
import com.evdezo.base_module.base.BaseViewModel;
import com.evdezo.go.GoApplication;
import com.evdezo.go.utilities.helper.ParseHelper;
import com.evdezo.go.utilities.helper.PreferenceHelper;

/**
 * Base of the GO view models: the API client, parser, "GO" preferences and Mixpanel instance they
 * share, all built on the application context.
 */
public class GoBaseViewModel extends BaseViewModel {

    protected APIHelper apiHelper;
    protected ParseHelper parseHelper;
    protected PreferenceHelper preferenceHelper;
    protected MixpanelAPI mixpanelAPI;

    public GoBaseViewModel() {
        Context context = GoApplication.getAppContext();
        apiHelper = new APIHelper(context, "GO");
        parseHelper = new ParseHelper();
        preferenceHelper = new PreferenceHelper(context);
        // getInstance hands back the same Mixpanel instance for one token, so all view models
        // report to one tracker.
        mixpanelAPI = MixpanelAPI.getInstance(context, GoApplication.MIXPANEL_TOKEN);
    }
}
