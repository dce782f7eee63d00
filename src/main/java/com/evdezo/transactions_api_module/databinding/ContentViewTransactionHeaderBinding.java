/*
 * Holds typed references to the views of the transaction header layout. The inflate overloads load
 * R.layout.content_view_transaction_header and pass the root to bind. bind checks each child by id
 * in a fixed order and builds the object only when all fourteen are present. The fields are final,
 * so one instance stays tied to the tree it was bound to.
 */
package com.evdezo.transactions_api_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evdezo.base_module.components.text_views.FaTextView;
import com.evdezo.transactions_api_module.R;

/**
 * Created only through bind, so every public field is non-null on any instance a caller holds.
 */
public final class ContentViewTransactionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * dateIdContainer and layoutTransactionPricing are ConstraintLayouts inside the root. Changing
   * the visibility of either one also affects every view it contains.
   */
  @NonNull
  public final ConstraintLayout dateIdContainer;

  @NonNull
  public final ConstraintLayout layoutTransactionPricing;

  @NonNull
  public final FaTextView tvTransactionDate;

  @NonNull
  public final TextView tvTransactionLoadType;

  @NonNull
  public final TextView tvTransactionNumberOfRequests;

  @NonNull
  public final FaTextView tvTransactionPrice;

  @NonNull
  public final TextView tvTransactionPriceUnitDivider;

  @NonNull
  public final TextView tvTransactionPriceUnite;

  @NonNull
  public final TextView tvTransactionReferenceId;

  @NonNull
  public final FaTextView tvTransactionTypeConfirmed;

  @NonNull
  public final FaTextView tvTransactionTypeHasBonus;

  @NonNull
  public final FaTextView tvTransactionTypeRecommended;

  @NonNull
  public final FaTextView tvTransactionTypeReturned;

  @NonNull
  public final FaTextView tvTransactionTypeUnconfirmed;

  /**
   * Stores what bind found and checks nothing, because bind has already rejected any missing view.
   */
  private ContentViewTransactionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dateIdContainer,
      @NonNull ConstraintLayout layoutTransactionPricing, @NonNull FaTextView tvTransactionDate,
      @NonNull TextView tvTransactionLoadType, @NonNull TextView tvTransactionNumberOfRequests,
      @NonNull FaTextView tvTransactionPrice, @NonNull TextView tvTransactionPriceUnitDivider,
      @NonNull TextView tvTransactionPriceUnite, @NonNull TextView tvTransactionReferenceId,
      @NonNull FaTextView tvTransactionTypeConfirmed, @NonNull FaTextView tvTransactionTypeHasBonus,
      @NonNull FaTextView tvTransactionTypeRecommended,
      @NonNull FaTextView tvTransactionTypeReturned,
      @NonNull FaTextView tvTransactionTypeUnconfirmed) {
    this.rootView = rootView;
    this.dateIdContainer = dateIdContainer;
    this.layoutTransactionPricing = layoutTransactionPricing;
    this.tvTransactionDate = tvTransactionDate;
    this.tvTransactionLoadType = tvTransactionLoadType;
    this.tvTransactionNumberOfRequests = tvTransactionNumberOfRequests;
    this.tvTransactionPrice = tvTransactionPrice;
    this.tvTransactionPriceUnitDivider = tvTransactionPriceUnitDivider;
    this.tvTransactionPriceUnite = tvTransactionPriceUnite;
    this.tvTransactionReferenceId = tvTransactionReferenceId;
    this.tvTransactionTypeConfirmed = tvTransactionTypeConfirmed;
    this.tvTransactionTypeHasBonus = tvTransactionTypeHasBonus;
    this.tvTransactionTypeRecommended = tvTransactionTypeRecommended;
    this.tvTransactionTypeReturned = tvTransactionTypeReturned;
    this.tvTransactionTypeUnconfirmed = tvTransactionTypeUnconfirmed;
  }

  /**
   * Returns the root that bind was given, which is typed as ConstraintLayout because of the cast
   * in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root has no layout params from a container.
   */
  @NonNull
  public static ContentViewTransactionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params during inflation. If attachToParent is
   * true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ContentViewTransactionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the optional addView below does that, and bind runs after it
    // either way.
    View root = inflater.inflate(R.layout.content_view_transaction_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the fourteen children in the order written and stops at the first missing one, which
   * is the only id named in the error. The root must be a ConstraintLayout, or the final cast
   * fails.
   */
  @NonNull
  public static ContentViewTransactionHeaderBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set for the error below.
    int id;
    missingId: {
      id = R.id.date_id_container;
      // findViewById is generic, so its result is assigned straight to ConstraintLayout. A view
      // with this id but of another type fails here with ClassCastException, not with the
      // missing-view error.
      ConstraintLayout dateIdContainer = rootView.findViewById(id);
      if (dateIdContainer == null) {
        break missingId;
      }

      id = R.id.layout_transaction_pricing;
      ConstraintLayout layoutTransactionPricing = rootView.findViewById(id);
      if (layoutTransactionPricing == null) {
        break missingId;
      }

      id = R.id.tv_transaction_date;
      FaTextView tvTransactionDate = rootView.findViewById(id);
      if (tvTransactionDate == null) {
        break missingId;
      }

      id = R.id.tv_transaction_load_type;
      TextView tvTransactionLoadType = rootView.findViewById(id);
      if (tvTransactionLoadType == null) {
        break missingId;
      }

      id = R.id.tv_transaction_number_of_requests;
      TextView tvTransactionNumberOfRequests = rootView.findViewById(id);
      if (tvTransactionNumberOfRequests == null) {
        break missingId;
      }

      id = R.id.tv_transaction_price;
      FaTextView tvTransactionPrice = rootView.findViewById(id);
      if (tvTransactionPrice == null) {
        break missingId;
      }

      id = R.id.tv_transaction_price_unit_divider;
      TextView tvTransactionPriceUnitDivider = rootView.findViewById(id);
      if (tvTransactionPriceUnitDivider == null) {
        break missingId;
      }

      id = R.id.tv_transaction_price_unite;
      TextView tvTransactionPriceUnite = rootView.findViewById(id);
      if (tvTransactionPriceUnite == null) {
        break missingId;
      }

      id = R.id.tv_transaction_reference_id;
      TextView tvTransactionReferenceId = rootView.findViewById(id);
      if (tvTransactionReferenceId == null) {
        break missingId;
      }

      id = R.id.tv_transaction_type_confirmed;
      FaTextView tvTransactionTypeConfirmed = rootView.findViewById(id);
      if (tvTransactionTypeConfirmed == null) {
        break missingId;
      }

      id = R.id.tv_transaction_type_has_bonus;
      FaTextView tvTransactionTypeHasBonus = rootView.findViewById(id);
      if (tvTransactionTypeHasBonus == null) {
        break missingId;
      }

      id = R.id.tv_transaction_type_recommended;
      FaTextView tvTransactionTypeRecommended = rootView.findViewById(id);
      if (tvTransactionTypeRecommended == null) {
        break missingId;
      }

      id = R.id.tv_transaction_type_returned;
      FaTextView tvTransactionTypeReturned = rootView.findViewById(id);
      if (tvTransactionTypeReturned == null) {
        break missingId;
      }

      id = R.id.tv_transaction_type_unconfirmed;
      FaTextView tvTransactionTypeUnconfirmed = rootView.findViewById(id);
      if (tvTransactionTypeUnconfirmed == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block.
      return new ContentViewTransactionHeaderBinding((ConstraintLayout) rootView, dateIdContainer,
          layoutTransactionPricing, tvTransactionDate, tvTransactionLoadType,
          tvTransactionNumberOfRequests, tvTransactionPrice, tvTransactionPriceUnitDivider,
          tvTransactionPriceUnite, tvTransactionReferenceId, tvTransactionTypeConfirmed,
          tvTransactionTypeHasBonus, tvTransactionTypeRecommended, tvTransactionTypeReturned,
          tvTransactionTypeUnconfirmed);
    }
    // The numeric id is turned into its resource name, so the message shows which layout id was
    // absent, for example one ending in id/tv_transaction_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
