/*
 * Holds the empty-state layout's text view once bind has found it. Both inflate overloads end in
 * bind, which either builds a complete binding or throws naming the missing view, so a binding
 * never holds a null view. getRoot returns the same view bind was given.
 */
package com.evdezo.tcash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdezo.tcash.R;

/**
 * View binding for layout_empty_display_loans (the loans list's empty state), included in the loans screens.
 */
public final class LayoutEmptyDisplayLoansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyLoans;

  private LayoutEmptyDisplayLoansBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmptyLoans) {
    this.rootView = rootView;
    this.tvEmptyLoans = tvEmptyLoans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyDisplayLoansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyDisplayLoansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params, and the view is added
    // by hand only when asked. With attachToParent true and no parent, addView fails on the null
    // parent.
    View root = inflater.inflate(R.layout.layout_empty_display_loans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyDisplayLoansBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, after the break, it names the view that was missing.
      id = R.id.tv_empty_loans;
      TextView tvEmptyLoans = rootView.findViewById(id);
      if (tvEmptyLoans == null) {
        break missingId;
      }

      return new LayoutEmptyDisplayLoansBinding((LinearLayout) rootView, tvEmptyLoans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
