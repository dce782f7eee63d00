/*
 * Binds the nav_header_activity_display_jobs layout, a LinearLayout root, to typed fields for a
 * CircleImageView and a TextView. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up iv_nav_user_photo then tv_nav_full_name, then either constructs the binding
 * or throws a NullPointerException naming the first id it could not find.
 */
package com.evdezo.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdezo.go.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NavHeaderActivityDisplayJobsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivNavUserPhoto;

  @NonNull
  public final TextView tvNavFullName;

  private NavHeaderActivityDisplayJobsBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivNavUserPhoto, @NonNull TextView tvNavFullName) {
    this.rootView = rootView;
    this.ivNavUserPhoto = ivNavUserPhoto;
    this.tvNavFullName = tvNavFullName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderActivityDisplayJobsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderActivityDisplayJobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the root, not the parent, is bound; addView attaches it afterwards
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nav_header_activity_display_jobs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderActivityDisplayJobsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_nav_user_photo;
      CircleImageView ivNavUserPhoto = rootView.findViewById(id);
      if (ivNavUserPhoto == null) {
        break missingId;
      }

      id = R.id.tv_nav_full_name;
      TextView tvNavFullName = rootView.findViewById(id);
      if (tvNavFullName == null) {
        break missingId;
      }

      return new NavHeaderActivityDisplayJobsBinding((LinearLayout) rootView, ivNavUserPhoto,
          tvNavFullName);
    }
    // getResourceName turns the missing id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
