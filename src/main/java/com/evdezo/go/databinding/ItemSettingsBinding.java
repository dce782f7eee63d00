/*
 * Binds the item_settings layout, a LinearLayout root, to typed fields for its tv_icon and
 * tv_settings_text views. The inflate overloads inflate the layout and hand the root to bind,
 * which checks both ids in that order and reports the first one missing by throwing a
 * NullPointerException.
 */
package com.evdezo.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdezo.go.R;

public final class ItemSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvSettingsText;

  private ItemSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvIcon,
      @NonNull TextView tvSettingsText) {
    this.rootView = rootView;
    this.tvIcon = tvIcon;
    this.tvSettingsText = tvSettingsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the freshly inflated root, not the parent, is what gets
    // bound; addView then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_icon;
      TextView tvIcon = rootView.findViewById(id);
      if (tvIcon == null) {
        break missingId;
      }

      // Reached only once tv_icon is found, so if both views are absent the error names tv_icon.
      id = R.id.tv_settings_text;
      TextView tvSettingsText = rootView.findViewById(id);
      if (tvSettingsText == null) {
        break missingId;
      }

      return new ItemSettingsBinding((LinearLayout) rootView, tvIcon, tvSettingsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
