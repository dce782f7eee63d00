/*
 * Holds typed references to the search bar's four child views and its LinearLayout root, each
 * found once by id, so callers need no findViewById. Both inflate overloads end in bind, which
 * checks every view before the constructor runs, so a binding never holds a missing view.
 */
package com.evdezo.carrierlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdezo.carrierlist.R;

/**
 * View binding for the carriers search bar: back, search and clear icons around the search field.
 */
public final class CarrierSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final TextView faBack;

  @NonNull
  public final TextView faClose;

  @NonNull
  public final TextView faSearch;

  private CarrierSearchViewBinding(@NonNull LinearLayout rootView, @NonNull EditText edSearch,
      @NonNull TextView faBack, @NonNull TextView faClose, @NonNull TextView faSearch) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.faBack = faBack;
    this.faClose = faClose;
    this.faSearch = faSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until something
   * adds it.
   */
  @NonNull
  public static CarrierSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarrierSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the parent supply layout params; the
    // attach itself is then done by hand with addView.
    View root = inflater.inflate(R.layout.carrier_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarrierSearchViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.ed_search;
      EditText edSearch = rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.fa_back;
      TextView faBack = rootView.findViewById(id);
      if (faBack == null) {
        break missingId;
      }

      id = R.id.fa_close;
      TextView faClose = rootView.findViewById(id);
      if (faClose == null) {
        break missingId;
      }

      id = R.id.fa_search;
      TextView faSearch = rootView.findViewById(id);
      if (faSearch == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new CarrierSearchViewBinding((LinearLayout) rootView, edSearch, faBack, faClose,
          faSearch);
    }
    // Example: a layout without fa_close breaks at that check, and the message names that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
