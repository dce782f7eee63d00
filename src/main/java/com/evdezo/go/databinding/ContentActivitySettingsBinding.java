/*
 * Binds the content_activity_settings layout: inflate loads it, bind finds the four child views by
 * ID, and the private constructor stores them as public final fields alongside the RelativeLayout
 * root. Callers either use the one-argument inflate, which attaches to nothing, or pass a parent
 * and choose whether the root is added to it.
 */
package com.evdezo.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evdezo.go.R;

public final class ContentActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView faInfo;

  @NonNull
  public final LinearLayout llVersionLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvVersionNumber;

  private ContentActivitySettingsBinding(@NonNull RelativeLayout rootView, @NonNull TextView faInfo,
      @NonNull LinearLayout llVersionLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvVersionNumber) {
    this.rootView = rootView;
    this.faInfo = faInfo;
    this.llVersionLayout = llVersionLayout;
    this.recyclerView = recyclerView;
    this.tvVersionNumber = tvVersionNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here, even when attachToParent is true, so addView below is the
    // only place it joins the parent; a null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.content_activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActivitySettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the ID it tried. For example, if fa_info and ll_version_layout are found but
    // recycler_view is not, the message names recycler_view and tv_version_number is never looked
    // up.
    missingId: {
      id = R.id.fa_info;
      TextView faInfo = (TextView) rootView.findViewById(id);
      if (faInfo == null) {
        break missingId;
      }

      id = R.id.ll_version_layout;
      LinearLayout llVersionLayout = (LinearLayout) rootView.findViewById(id);
      if (llVersionLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_version_number;
      TextView tvVersionNumber = (TextView) rootView.findViewById(id);
      if (tvVersionNumber == null) {
        break missingId;
      }

      return new ContentActivitySettingsBinding((RelativeLayout) rootView, faInfo, llVersionLayout,
          recyclerView, tvVersionNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
