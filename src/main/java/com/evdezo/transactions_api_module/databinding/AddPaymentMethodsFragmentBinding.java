/*
 * View binding for the add_payment_methods_fragment layout: a ConstraintLayout root, a
 * RecyclerView of payment methods and a skip TextView. The one-argument inflate calls the full
 * form with no parent; the full form inflates unattached, attaches only on request and then calls
 * bind. bind looks up both views in order and builds the binding, or throws NullPointerException
 * naming the first id it could not find.
 */
package com.evdezo.transactions_api_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evdezo.transactions_api_module.R;

public final class AddPaymentMethodsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerPaymentMethods;

  @NonNull
  public final TextView tvSkip;

  private AddPaymentMethodsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerPaymentMethods, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.recyclerPaymentMethods = recyclerPaymentMethods;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPaymentMethodsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPaymentMethodsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because addView is then skipped.
    View root = inflater.inflate(R.layout.add_payment_methods_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPaymentMethodsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was not found; e.g. a
    // layout without tv_skip reports that id.
    missingId: {
      id = R.id.recycler_payment_methods;
      RecyclerView recyclerPaymentMethods = rootView.findViewById(id);
      if (recyclerPaymentMethods == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so binding a tree with another root type throws
      // ClassCastException.
      return new AddPaymentMethodsFragmentBinding((ConstraintLayout) rootView,
          recyclerPaymentMethods, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
