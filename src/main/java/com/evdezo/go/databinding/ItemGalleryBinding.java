/*
 * Binds the item_gallery layout, a LinearLayout root with one required BigImageView, to a typed
 * field; inflate creates the root and bind looks up itemImage by id, returning the binding or
 * throwing a NullPointerException with the resource name when the view is missing.
 */
package com.evdezo.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.piasy.biv.view.BigImageView;
import com.evdezo.go.R;

public final class ItemGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BigImageView itemImage;

  private ItemGalleryBinding(@NonNull LinearLayout rootView, @NonNull BigImageView itemImage) {
    this.rootView = rootView;
    this.itemImage = itemImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemImage;
      BigImageView itemImage = rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      return new ItemGalleryBinding((LinearLayout) rootView, itemImage);
    }
    // getResourceName renders the id as package:type/entry so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
