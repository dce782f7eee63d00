/*
 * View binding for a layout whose root is a RecyclerView: inflate loads the layout and bind wraps
 * the root view. Both inflate overloads end in bind, which casts the root, so a layout with any
 * other root type fails with ClassCastException.
 */
package com.evdezo.transactions_api_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evdezo.transactions_api_module.R;

/**
 * Binding for the transaction card's locations list, whose root is the RecyclerView itself.
 */
public final class ContentViewTransactionLocationsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private ContentViewTransactionLocationsBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentViewTransactionLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentViewTransactionLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added afterwards. This gives the root
    // layout params from the parent, while bind receives the root itself rather than the parent
    // that inflating with attachToRoot true would return.
    View root = inflater.inflate(R.layout.content_view_transaction_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentViewTransactionLocationsBinding bind(@NonNull View rootView) {
    // This explicit check makes a null view fail with a named message, even where @NonNull is not
    // enforced.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentViewTransactionLocationsBinding((RecyclerView) rootView);
  }
}
