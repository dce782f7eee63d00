/*
 * View binding for the layout view_dropdown_input, which is inflated straight into a required
 * parent rather than into its own root. inflate adds the layout's views to that parent and then
 * binds the parent itself, so getRoot returns the parent. bind finds the auto-complete field first
 * and then the text input layout, and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.evdezo.base_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.evdezo.base_module.R;

public final class ViewDropdownInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialAutoCompleteTextView textInputAutoComplete;

  @NonNull
  public final TextInputLayout textInputLayout;

  private ViewDropdownInputBinding(@NonNull View rootView,
      @NonNull MaterialAutoCompleteTextView textInputAutoComplete,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.textInputAutoComplete = textInputAutoComplete;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDropdownInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at run time, because the layout has nowhere to go without a
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to a non-null parent right away.
    inflater.inflate(R.layout.view_dropdown_input, parent);
    // Binding the parent means both lookups search the parent's whole subtree, not only the views
    // just added.
    return bind(parent);
  }

  @NonNull
  public static ViewDropdownInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_input_auto_complete;
      MaterialAutoCompleteTextView textInputAutoComplete = rootView.findViewById(id);
      if (textInputAutoComplete == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = rootView.findViewById(id);
      if (textInputLayout == null) {
        break missingId;
      }

      // rootView here is whatever view was passed to bind, which is the parent when called from
      // inflate.
      return new ViewDropdownInputBinding(rootView, textInputAutoComplete, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
