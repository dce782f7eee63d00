/*
 * Butter Knife binding for ActivitySettings. It assigns the RecyclerView and the two TextViews
 * into the activity's annotated fields, and findRequiredViewAsType fails at once if a view is
 * missing or has the wrong type. unbind nulls those fields so the views can be released.
 */
package com.evdezo.go.ui.activities.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdezo.go.R;

public class ActivitySettings_ViewBinding implements Unbinder {
    private ActivitySettings target;

    @UiThread
    public ActivitySettings_ViewBinding(ActivitySettings target) {
        // Views are looked up from the window's decor view when no source view is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivitySettings_ViewBinding(ActivitySettings target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.awesomeInfoTextView = Utils.findRequiredViewAsType(source, R.id.fa_info, "field 'awesomeInfoTextView'", TextView.class);
        target.versionNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_version_number, "field 'versionNumberTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivitySettings target = this.target;
        // Calling unbind a second time throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.awesomeInfoTextView = null;
        target.versionNumberTextView = null;
    }
}
