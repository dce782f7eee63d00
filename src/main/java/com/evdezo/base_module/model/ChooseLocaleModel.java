/*
 * The language and its label are fixed at construction and only selected changes. The chooser can
 * therefore tick one row and untick the others while keeping the same row objects.
 */
package com.evdezo.base_module.model;

import com.evdezo.base_module.utilities.enums.EnumLocale;

/**
 * One row of the language chooser: the language, the text shown for it and whether it is ticked.
 */
public class ChooseLocaleModel {

    private final EnumLocale enumLocale;
    private final String text;
    private boolean selected;

    public ChooseLocaleModel(EnumLocale enumLocale, String text, boolean selected) {
        this.enumLocale = enumLocale;
        this.text = text;
        this.selected = selected;
    }

    public EnumLocale getEnumLocale() {
        return enumLocale;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
