/*
 * Gives typed access to the activity_display_loans layout: a CoordinatorLayout root and a
 * toolbar_main toolbar. inflate inflates the layout detached and calls bind, which finds the
 * toolbar by id and throws if it is absent, so toolbarMain is never null on a built instance.
 */
package com.evdezo.tcash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evdezo.tcash.R;

public final class ActivityDisplayLoansBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbarMain;

  private ActivityDisplayLoansBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbarMain) {
    this.rootView = rootView;
    this.toolbarMain = toolbarMain;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisplayLoansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisplayLoansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding by hand keeps root the layout's own root; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_display_loans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisplayLoansBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // toolbar_main is the only required child, so when the throw below is reached, id always names
    // it.
    missingId: {
      id = R.id.toolbar_main;
      Toolbar toolbarMain = rootView.findViewById(id);
      if (toolbarMain == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other type throws
      // ClassCastException.
      return new ActivityDisplayLoansBinding((CoordinatorLayout) rootView, toolbarMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
