/*
 * Both constructors fill the two protected fields from the same context and preferences name, so
 * subclasses start with both helpers ready.
 */
package com.evdezo.apibasemodule.base;

import android.app.Activity;
import android.content.Context;

import com.evdezo.apibasemodule.APIHelper;
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper;

/**
 * The base of the module controllers: an APIHelper to call the server and the preferences of the
 * app, both under the app's preferences name.
 */
public class BaseController {

    protected APIHelper apiHelper;
    protected BaseModelPreferenceHelper preferenceHelper;

    /**
     * Java picks this overload for an Activity argument because it is the more specific type; its
     * body matches the Context one.
     */
    public BaseController(Activity activity, String preferenceName) {
        apiHelper = new APIHelper(activity, preferenceName);
        preferenceHelper = new BaseModelPreferenceHelper(activity, preferenceName);
    }

    public BaseController(Context context, String preferenceName) {
        apiHelper = new APIHelper(context, preferenceName);
        preferenceHelper = new BaseModelPreferenceHelper(context, preferenceName);
    }
}
