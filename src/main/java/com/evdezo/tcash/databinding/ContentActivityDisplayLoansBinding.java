/*
 * Gives typed access to content_activity_display_loans: a ConstraintLayout root with a shimmer
 * loading placeholder, a RecyclerView and an included empty-state layout, which is exposed through
 * its own LayoutEmptyDisplayLoansBinding. bind resolves the views in a fixed order and stops at
 * the first absent id. The nested binding is built as soon as its included view is found, so a
 * failure inside that nested bind stops the chain before loading_shimmer and recycler_view are
 * checked.
 */
package com.evdezo.tcash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.evdezo.tcash.R;

public final class ContentActivityDisplayLoansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included ll_empty_state layout rather than the raw view, so its
   * children are reached through that binding's fields.
   */
  @NonNull
  public final LayoutEmptyDisplayLoansBinding llEmptyState;

  @NonNull
  public final ShimmerFrameLayout loadingShimmer;

  @NonNull
  public final RecyclerView recyclerView;

  private ContentActivityDisplayLoansBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyDisplayLoansBinding llEmptyState,
      @NonNull ShimmerFrameLayout loadingShimmer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.llEmptyState = llEmptyState;
    this.loadingShimmer = loadingShimmer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActivityDisplayLoansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActivityDisplayLoansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so the returned view is always the layout root;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.content_activity_display_loans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActivityDisplayLoansBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ll_empty_state;
      View llEmptyState = rootView.findViewById(id);
      if (llEmptyState == null) {
        break missingId;
      }
      // The nested bind runs on the view found under ll_empty_state; anything it throws passes out
      // of this method uncaught.
      LayoutEmptyDisplayLoansBinding binding_llEmptyState = LayoutEmptyDisplayLoansBinding.bind(llEmptyState);

      id = R.id.loading_shimmer;
      ShimmerFrameLayout loadingShimmer = rootView.findViewById(id);
      if (loadingShimmer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other type throws ClassCastException.
      return new ContentActivityDisplayLoansBinding((ConstraintLayout) rootView,
          binding_llEmptyState, loadingShimmer, recyclerView);
    }
    // id here is whichever of ll_empty_state, loading_shimmer or recycler_view failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
