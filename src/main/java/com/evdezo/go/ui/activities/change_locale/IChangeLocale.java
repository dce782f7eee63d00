package com.evdezo.go.ui.activities.change_locale;

import com.evdezo.base_module.model.ChooseLocaleModel;

/**
 * Callback from the language list to its screen when the user picks a language.
 */
public interface IChangeLocale {

    /**
     * handle on current locale changed
     *
     * @param chooseLocaleModelParam param
     */
    void localeChanged(ChooseLocaleModel chooseLocaleModelParam);
}
