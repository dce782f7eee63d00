/*
 * Holds typed references to the views of the comments layout, whose root is a SwipeRefreshLayout.
 * Callers either inflate the layout through one of the two inflate overloads or hand an existing
 * root to bind. Both paths end in bind, which looks up each child by ID, stops at the first one
 * absent, and passes the found views to the private constructor. Each public field is final and
 * set once, so a binding keeps the same views for its whole life.
 */
package com.evdezo.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.evdezo.go.R;

public final class ContentActivityCommentsBinding implements ViewBinding {
  /**
   * Same object as srlRoot; it is kept separately so getRoot can satisfy ViewBinding with the
   * layout's concrete root type.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final TextView faNoComment;

  @NonNull
  public final TextView faSendComment;

  @NonNull
  public final FrameLayout flComment;

  @NonNull
  public final LinearLayout llNoComments;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlPostComment;

  @NonNull
  public final SwipeRefreshLayout srlRoot;

  private ContentActivityCommentsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull EditText etComment, @NonNull TextView faNoComment, @NonNull TextView faSendComment,
      @NonNull FrameLayout flComment, @NonNull LinearLayout llNoComments,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlPostComment,
      @NonNull SwipeRefreshLayout srlRoot) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.faNoComment = faNoComment;
    this.faSendComment = faSendComment;
    this.flComment = flComment;
    this.llNoComments = llNoComments;
    this.recyclerView = recyclerView;
    this.rlPostComment = rlPostComment;
    this.srlRoot = srlRoot;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActivityCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActivityCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params. Attaching is done by hand below so that the returned view is always the
    // inflated root, which bind must search, and never the parent.
    View root = inflater.inflate(R.layout.content_activity_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActivityCommentsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its ID in id before searching, so a break leaves id
    // holding the first missing ID for the code after the block to report. Reaching the return
    // means all seven children were found.
    missingId: {
      id = R.id.et_comment;
      EditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.fa_no_comment;
      TextView faNoComment = rootView.findViewById(id);
      if (faNoComment == null) {
        break missingId;
      }

      id = R.id.fa_send_comment;
      TextView faSendComment = rootView.findViewById(id);
      if (faSendComment == null) {
        break missingId;
      }

      id = R.id.fl_comment;
      FrameLayout flComment = rootView.findViewById(id);
      if (flComment == null) {
        break missingId;
      }

      id = R.id.ll_no_comments;
      LinearLayout llNoComments = rootView.findViewById(id);
      if (llNoComments == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_post_comment;
      RelativeLayout rlPostComment = rootView.findViewById(id);
      if (rlPostComment == null) {
        break missingId;
      }

      // The root itself is the SwipeRefreshLayout. A root of another type throws
      // ClassCastException here rather than the missing-ID error.
      SwipeRefreshLayout srlRoot = (SwipeRefreshLayout) rootView;

      return new ContentActivityCommentsBinding((SwipeRefreshLayout) rootView, etComment,
          faNoComment, faSendComment, flComment, llNoComments, recyclerView, rlPostComment,
          srlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
