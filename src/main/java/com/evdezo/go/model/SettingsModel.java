/*
 * Plain holder of one settings row. Its fields start null and nothing ties the label to the
 * setting, so each must be set on its own.
 */
package com.evdezo.go.model;

import com.evdezo.go.ui.activities.settings.EnumSettings;

/**
 * One settings row: its Font Awesome glyph, its label and which setting it is.
 */
public class SettingsModel {

    private String icon;
    private String text;
    /**
     * Identifies the row; icon and text are only for display.
     */
    private EnumSettings enumSettings;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public EnumSettings getEnumSettings() {
        return enumSettings;
    }

    public void setEnumSettings(EnumSettings enumSettings) {
        this.enumSettings = enumSettings;
    }
}
