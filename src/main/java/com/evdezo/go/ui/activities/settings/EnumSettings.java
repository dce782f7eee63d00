/*
 * The two settings options, used to choose each row's icon and text and to choose the action taken
 * when it is clicked.
 */
package com.evdezo.go.ui.activities.settings;

public enum EnumSettings {
    Locale, Logout
}
