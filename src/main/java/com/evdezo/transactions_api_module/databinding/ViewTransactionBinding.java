/*
 * Holds direct references to the views of the view_transaction layout: the root ConstraintLayout,
 * two divider views, and nested bindings for the footer, header and locations sections. Both
 * inflate overloads inflate the layout without attaching it, add it to the parent only when asked,
 * and then hand the root to bind. bind finds each required child by ID and stops with an exception
 * naming the first one it cannot find. All fields are final and are set only through the private
 * constructor, so an instance exists only after every lookup has succeeded.
 */
package com.evdezo.transactions_api_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evdezo.transactions_api_module.R;

public final class ViewTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind casts the root itself and passes it for both
   * parameters.
   */
  @NonNull
  public final ConstraintLayout contentTransactionCard;

  @NonNull
  public final View dividerTransactionFooter;

  @NonNull
  public final View dividerTransactionHeader;

  /**
   * A nested binding built by that section's own bind over the child view found by ID, so its
   * fields are resolved at the same time as this one's.
   */
  @NonNull
  public final ContentViewTransactionFooterBinding layoutTransactionFooter;

  @NonNull
  public final ContentViewTransactionHeaderBinding layoutTransactionHeader;

  @NonNull
  public final ContentViewTransactionLocationsBinding layoutTransactionLocations;

  private ViewTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentTransactionCard,
      @NonNull View dividerTransactionFooter, @NonNull View dividerTransactionHeader,
      @NonNull ContentViewTransactionFooterBinding layoutTransactionFooter,
      @NonNull ContentViewTransactionHeaderBinding layoutTransactionHeader,
      @NonNull ContentViewTransactionLocationsBinding layoutTransactionLocations) {
    this.rootView = rootView;
    this.contentTransactionCard = contentTransactionCard;
    this.dividerTransactionFooter = dividerTransactionFooter;
    this.dividerTransactionHeader = dividerTransactionHeader;
    this.layoutTransactionFooter = layoutTransactionFooter;
    this.layoutTransactionHeader = layoutTransactionHeader;
    this.layoutTransactionLocations = layoutTransactionLocations;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the returned root is detached and the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that inflate returns the layout's own root
    // rather than the parent. Attaching is then done by hand, which means attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransactionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id naming the missing view. A complete set of views returns from inside the block and
    // never reaches the throw.
    missingId: {
      // The layout root is cast directly, so bind only accepts a view whose root is a
      // ConstraintLayout.
      ConstraintLayout contentTransactionCard = (ConstraintLayout) rootView;

      id = R.id.divider_transaction_footer;
      View dividerTransactionFooter = rootView.findViewById(id);
      if (dividerTransactionFooter == null) {
        break missingId;
      }

      id = R.id.divider_transaction_header;
      View dividerTransactionHeader = rootView.findViewById(id);
      if (dividerTransactionHeader == null) {
        break missingId;
      }

      id = R.id.layout_transaction_footer;
      View layoutTransactionFooter = rootView.findViewById(id);
      if (layoutTransactionFooter == null) {
        break missingId;
      }
      // Binding the nested section right after its null check means a child missing inside the
      // footer layout fails in the footer binding's own bind.
      ContentViewTransactionFooterBinding binding_layoutTransactionFooter = ContentViewTransactionFooterBinding.bind(layoutTransactionFooter);

      id = R.id.layout_transaction_header;
      View layoutTransactionHeader = rootView.findViewById(id);
      if (layoutTransactionHeader == null) {
        break missingId;
      }
      ContentViewTransactionHeaderBinding binding_layoutTransactionHeader = ContentViewTransactionHeaderBinding.bind(layoutTransactionHeader);

      id = R.id.layout_transaction_locations;
      View layoutTransactionLocations = rootView.findViewById(id);
      if (layoutTransactionLocations == null) {
        break missingId;
      }
      ContentViewTransactionLocationsBinding binding_layoutTransactionLocations = ContentViewTransactionLocationsBinding.bind(layoutTransactionLocations);

      return new ViewTransactionBinding((ConstraintLayout) rootView, contentTransactionCard,
          dividerTransactionFooter, dividerTransactionHeader, binding_layoutTransactionFooter,
          binding_layoutTransactionHeader, binding_layoutTransactionLocations);
    }
    // Turns the numeric ID into its resource name, in the package:type/entry form, so the
    // exception message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
