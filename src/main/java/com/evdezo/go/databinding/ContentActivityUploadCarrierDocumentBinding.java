/*
 * Binds the content_activity_upload_carrier_document layout, whose root is a ConstraintLayout
 * holding an upload button, an image view, a relative layout and three text views. inflate loads
 * the layout and defers to bind, which resolves the six children by ID in constructor order and
 * stops at the first one it does not find. The resulting object only carries references and
 * neither reads nor changes any view state.
 */
package com.evdezo.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evdezo.go.R;

public final class ContentActivityUploadCarrierDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUploadPhoto;

  @NonNull
  public final TextView faAdd;

  @NonNull
  public final TextView faLicencePlaceholder;

  @NonNull
  public final ImageView ivLicence;

  @NonNull
  public final RelativeLayout rlUploadDocument;

  @NonNull
  public final TextView tvDescription;

  private ContentActivityUploadCarrierDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnUploadPhoto, @NonNull TextView faAdd,
      @NonNull TextView faLicencePlaceholder, @NonNull ImageView ivLicence,
      @NonNull RelativeLayout rlUploadDocument, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnUploadPhoto = btnUploadPhoto;
    this.faAdd = faAdd;
    this.faLicencePlaceholder = faLicencePlaceholder;
    this.ivLicence = ivLicence;
    this.rlUploadDocument = rlUploadDocument;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActivityUploadCarrierDocumentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActivityUploadCarrierDocumentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below instead of being passed to the inflater, so bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.content_activity_upload_carrier_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActivityUploadCarrierDocumentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Example: if btn_upload_photo, fa_add and fa_licence_placeholder exist but iv_licence does
    // not, id equals R.id.iv_licence when the block is left, and the last two views are never
    // searched.
    missingId: {
      id = R.id.btn_upload_photo;
      Button btnUploadPhoto = (Button) rootView.findViewById(id);
      if (btnUploadPhoto == null) {
        break missingId;
      }

      id = R.id.fa_add;
      TextView faAdd = (TextView) rootView.findViewById(id);
      if (faAdd == null) {
        break missingId;
      }

      id = R.id.fa_licence_placeholder;
      TextView faLicencePlaceholder = (TextView) rootView.findViewById(id);
      if (faLicencePlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_licence;
      ImageView ivLicence = (ImageView) rootView.findViewById(id);
      if (ivLicence == null) {
        break missingId;
      }

      id = R.id.rl_upload_document;
      RelativeLayout rlUploadDocument = (RelativeLayout) rootView.findViewById(id);
      if (rlUploadDocument == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout throws ClassCastException if bind is handed a
      // view of another class.
      return new ContentActivityUploadCarrierDocumentBinding((ConstraintLayout) rootView,
          btnUploadPhoto, faAdd, faLicencePlaceholder, ivLicence, rlUploadDocument, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
