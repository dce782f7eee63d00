/*
 * Gives typed access to the views of the payment methods form layout, whose root is a
 * CoordinatorLayout. The inflate overloads load R.layout.form_payment_methods_fragment and pass
 * the root to bind. bind looks up fourteen children by id in order and stops at the first one
 * missing. layoutContent is not looked up like the other fields: it is the root itself, so
 * getRoot() and layoutContent return the same object.
 */
package com.evdezo.transactions_api_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.evdezo.transactions_api_module.R;

/**
 * Created only through bind, which guarantees every public field is non-null on a returned
 * instance.
 */
public final class FormPaymentMethodsFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonSubmit;

  @NonNull
  public final CheckBox checkDefault;

  @NonNull
  public final ImageView faCheck;

  @NonNull
  public final ImageView imageInfo;

  /**
   * Same reference as rootView, so any change made through it is a change to the root.
   */
  @NonNull
  public final CoordinatorLayout layoutContent;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CardView paymentTooltip;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView recyclerPaymentFields;

  @NonNull
  public final TextView textNumberInfo;

  @NonNull
  public final TextView textSave;

  @NonNull
  public final TextView textSwiftInfo;

  @NonNull
  public final TextView textTitleInfo;

  @NonNull
  public final TextView titleCheckDefault;

  @NonNull
  public final ConstraintLayout tooltipContainer;

  /**
   * Stores what bind found; bind passes the root twice, once for rootView and once for
   * layoutContent.
   */
  private FormPaymentMethodsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonSubmit, @NonNull CheckBox checkDefault,
      @NonNull ImageView faCheck, @NonNull ImageView imageInfo,
      @NonNull CoordinatorLayout layoutContent, @NonNull LinearLayout linearLayout,
      @NonNull CardView paymentTooltip, @NonNull ProgressBar progressLoading,
      @NonNull RecyclerView recyclerPaymentFields, @NonNull TextView textNumberInfo,
      @NonNull TextView textSave, @NonNull TextView textSwiftInfo, @NonNull TextView textTitleInfo,
      @NonNull TextView titleCheckDefault, @NonNull ConstraintLayout tooltipContainer) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.checkDefault = checkDefault;
    this.faCheck = faCheck;
    this.imageInfo = imageInfo;
    this.layoutContent = layoutContent;
    this.linearLayout = linearLayout;
    this.paymentTooltip = paymentTooltip;
    this.progressLoading = progressLoading;
    this.recyclerPaymentFields = recyclerPaymentFields;
    this.textNumberInfo = textNumberInfo;
    this.textSave = textSave;
    this.textSwiftInfo = textSwiftInfo;
    this.textTitleInfo = textTitleInfo;
    this.titleCheckDefault = titleCheckDefault;
    this.tooltipContainer = tooltipContainer;
  }

  /**
   * Returns the CoordinatorLayout root, the same object held in layoutContent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormPaymentMethodsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params while inflating. When attachToParent is true, parent
   * must be non-null, because the root is added to it with addView before bind runs.
   */
  @NonNull
  public static FormPaymentMethodsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_payment_methods_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in the order written, and the first id that findViewById cannot find is
   * the one reported. The root is taken as it is, with no lookup, so it must be a
   * CoordinatorLayout.
   */
  @NonNull
  public static FormPaymentMethodsFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set for the error below.
    int id;
    missingId: {
      id = R.id.button_submit;
      MaterialButton buttonSubmit = rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.check_default;
      CheckBox checkDefault = rootView.findViewById(id);
      if (checkDefault == null) {
        break missingId;
      }

      id = R.id.fa_check;
      ImageView faCheck = rootView.findViewById(id);
      if (faCheck == null) {
        break missingId;
      }

      id = R.id.image_info;
      ImageView imageInfo = rootView.findViewById(id);
      if (imageInfo == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast directly, so a root that is not a
      // CoordinatorLayout throws ClassCastException before the remaining ids are checked.
      CoordinatorLayout layoutContent = (CoordinatorLayout) rootView;

      // This id is written in camel case, unlike the snake-case ids around it. Renaming it in the
      // layout makes this lookup fail.
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.payment_tooltip;
      CardView paymentTooltip = rootView.findViewById(id);
      if (paymentTooltip == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.recycler_payment_fields;
      RecyclerView recyclerPaymentFields = rootView.findViewById(id);
      if (recyclerPaymentFields == null) {
        break missingId;
      }

      id = R.id.text_number_info;
      TextView textNumberInfo = rootView.findViewById(id);
      if (textNumberInfo == null) {
        break missingId;
      }

      id = R.id.text_save;
      TextView textSave = rootView.findViewById(id);
      if (textSave == null) {
        break missingId;
      }

      id = R.id.text_swift_info;
      TextView textSwiftInfo = rootView.findViewById(id);
      if (textSwiftInfo == null) {
        break missingId;
      }

      id = R.id.text_title_info;
      TextView textTitleInfo = rootView.findViewById(id);
      if (textTitleInfo == null) {
        break missingId;
      }

      id = R.id.title_check_default;
      TextView titleCheckDefault = rootView.findViewById(id);
      if (titleCheckDefault == null) {
        break missingId;
      }

      id = R.id.tooltip_container;
      ConstraintLayout tooltipContainer = rootView.findViewById(id);
      if (tooltipContainer == null) {
        break missingId;
      }

      // Reached only when none of the fourteen lookups broke out of the block.
      return new FormPaymentMethodsFragmentBinding(layoutContent, buttonSubmit,
          checkDefault, faCheck, imageInfo, layoutContent, linearLayout, paymentTooltip,
          progressLoading, recyclerPaymentFields, textNumberInfo, textSave, textSwiftInfo,
          textTitleInfo, titleCheckDefault, tooltipContainer);
    }
    // Only an id from a lookup can reach here, never the root's, since layoutContent is not
    // checked for null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
