/*
 * Adds no behavior of its own. Every read and write is BaseModelPreferenceHelper's, bound to the
 * given context and preferences name.
 */
package com.evdezo.identity_module.helpers;

import android.content.Context;

import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper;

/**
 * The identity module's view of an app's preferences file (named by prefName), e.g. the shippers
 * GetGOSEntitiesController caches there.
 */
public class IdentityModulePreferenceHelper extends BaseModelPreferenceHelper {

    public IdentityModulePreferenceHelper(Context context, String prefName) {
        super(context, prefName);
    }
}
