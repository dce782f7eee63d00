/*
 * View binding for the layout item_intro_choose_language, whose root is a LinearLayout. inflate
 * inflates without attaching, adds the view to the parent afterwards if asked, and then calls
 * bind. bind finds each required child by id in a fixed order, and at the first one missing it
 * leaves the labelled block with that id and throws a NullPointerException naming its resource.
 * The root field and getRoot return the same LinearLayout.
 */
package com.evdezo.base_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdezo.base_module.R;

public final class ItemIntroChooseLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBackground;

  /**
   * The same object as rootView, cast to LinearLayout in bind.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private ItemIntroChooseLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBackground, @NonNull LinearLayout root, @NonNull TextView tvText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBackground = llBackground;
    this.root = root;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntroChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntroChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent build LayoutParams for the root, and
    // the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_intro_choose_language, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntroChooseLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id already set, so the code after the block reports
    // exactly the first view missing.
    missingId: {
      id = R.id.ll_background;
      LinearLayout llBackground = rootView.findViewById(id);
      if (llBackground == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemIntroChooseLanguageBinding((LinearLayout) rootView, llBackground, root, tvText,
          tvTitle);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
