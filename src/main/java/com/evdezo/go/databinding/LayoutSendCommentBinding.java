/*
 * Binds the layout_send_comment layout, a RelativeLayout root, to typed fields for fa_send_comment
 * and tv_write_comment. The inflate overloads inflate the layout and hand its root to bind, which
 * checks both ids in that order and throws a NullPointerException naming the first missing one.
 */
package com.evdezo.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdezo.go.R;

public final class LayoutSendCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView faSendComment;

  @NonNull
  public final TextView tvWriteComment;

  private LayoutSendCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView faSendComment, @NonNull TextView tvWriteComment) {
    this.rootView = rootView;
    this.faSendComment = faSendComment;
    this.tvWriteComment = tvWriteComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not the parent, is returned and bound; addView then
    // attaches it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_send_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fa_send_comment;
      TextView faSendComment = rootView.findViewById(id);
      if (faSendComment == null) {
        break missingId;
      }

      // Only reached when fa_send_comment exists, so with both views absent the message names
      // fa_send_comment.
      id = R.id.tv_write_comment;
      TextView tvWriteComment = rootView.findViewById(id);
      if (tvWriteComment == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new LayoutSendCommentBinding((RelativeLayout) rootView, faSendComment, tvWriteComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
