/*
 * Toggles the enabled state of a whole view subtree by recursing through view groups depth first.
 */
package com.evdezo.base_module.utilities.utilities_helper;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    /**
     * Enables or disables the view and every view inside it.
     */
    public static void setViewAndChildrenEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                // Recursion goes as deep as the view tree; a plain view ends it after setting
                // itself.
                setViewAndChildrenEnabled(viewGroup.getChildAt(i), enabled);
            }
        }
    }
}
