/*
 * Binds a payment methods screen rooted at a ConstraintLayout. It exposes an add button, an
 * empty-state group with an image and text, a shimmer loading container and the list of payment
 * methods. inflate creates the tree, optionally attaches it, then delegates to bind. bind finds
 * each of the six required views by id in a fixed order. A missing view ends binding with an
 * exception naming its id, so a returned holder always has every field set.
 */
package com.evdezo.transactions_api_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evdezo.transactions_api_module.R;

public final class PaymentMethodsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddPayment;

  /**
   * A ConstraintLayout helper whose visibility changes apply to the views it references in the
   * layout.
   */
  @NonNull
  public final Group groupEmptyState;

  @NonNull
  public final ImageView imageEmptyState;

  @NonNull
  public final ShimmerFrameLayout loadingShimmer;

  @NonNull
  public final RecyclerView recyclerPaymentMethods;

  @NonNull
  public final TextView textEmptyState;

  private PaymentMethodsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabAddPayment, @NonNull Group groupEmptyState,
      @NonNull ImageView imageEmptyState, @NonNull ShimmerFrameLayout loadingShimmer,
      @NonNull RecyclerView recyclerPaymentMethods, @NonNull TextView textEmptyState) {
    this.rootView = rootView;
    this.fabAddPayment = fabAddPayment;
    this.groupEmptyState = groupEmptyState;
    this.imageEmptyState = imageEmptyState;
    this.loadingShimmer = loadingShimmer;
    this.recyclerPaymentMethods = recyclerPaymentMethods;
    this.textEmptyState = textEmptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false; attaching is done
    // explicitly below, so bind always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.payment_methods_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.fab_add_payment;
      // findViewById is generic, so the result is assigned straight to FloatingActionButton; a
      // view with this id of a different class would throw ClassCastException here.
      FloatingActionButton fabAddPayment = rootView.findViewById(id);
      if (fabAddPayment == null) {
        break missingId;
      }

      id = R.id.group_empty_state;
      Group groupEmptyState = rootView.findViewById(id);
      if (groupEmptyState == null) {
        break missingId;
      }

      id = R.id.image_empty_state;
      ImageView imageEmptyState = rootView.findViewById(id);
      if (imageEmptyState == null) {
        break missingId;
      }

      id = R.id.loading_shimmer;
      ShimmerFrameLayout loadingShimmer = rootView.findViewById(id);
      if (loadingShimmer == null) {
        break missingId;
      }

      id = R.id.recycler_payment_methods;
      RecyclerView recyclerPaymentMethods = rootView.findViewById(id);
      if (recyclerPaymentMethods == null) {
        break missingId;
      }

      id = R.id.text_empty_state;
      TextView textEmptyState = rootView.findViewById(id);
      if (textEmptyState == null) {
        break missingId;
      }

      // Runs only after all six checks; the root cast requires the layout's top view to be a
      // ConstraintLayout.
      return new PaymentMethodsFragmentBinding((ConstraintLayout) rootView, fabAddPayment,
          groupEmptyState, imageEmptyState, loadingShimmer, recyclerPaymentMethods, textEmptyState);
    }
    // If, say, loading_shimmer is absent, the first three lookups pass and id is left at
    // R.id.loading_shimmer. Its resource name is then put into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
