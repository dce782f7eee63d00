/*
 * Binds the carriers layout, a RelativeLayout holding a RecyclerView and a TextView, to typed
 * fields. The inflate overloads create the layout and delegate to bind, which looks up both
 * children and either builds the binding or throws, naming the first absent ID.
 */
package com.evdezo.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evdezo.go.R;

public final class ContentActivityDisplayCarriersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNoCarriers;

  private ContentActivityDisplayCarriersBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvNoCarriers) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvNoCarriers = tvNoCarriers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActivityDisplayCarriersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActivityDisplayCarriersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the parent, when given, only shapes layout params. The attach
    // happens below, and passing attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.content_activity_display_carriers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActivityDisplayCarriersBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw, with id still set to the lookup that failed.
    // tv_no_carriers is checked only after recycler_view is found.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_no_carriers;
      TextView tvNoCarriers = rootView.findViewById(id);
      if (tvNoCarriers == null) {
        break missingId;
      }

      return new ContentActivityDisplayCarriersBinding((RelativeLayout) rootView, recyclerView,
          tvNoCarriers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
