/*
 * Gives typed access to content_activity_loan_details, rooted at a NestedScrollView. It holds nine
 * plain views (a card, a Group, a shimmer, four text views and two separator views) and five
 * included sub-layouts, each wrapped in its own binding class. Construction goes from inflate to
 * bind to the private constructor; bind checks fourteen ids in a fixed order and builds each
 * nested binding as soon as its include is found, so an error in a nested bind stops the chain at
 * that point. Once built, every field is non-null.
 */
package com.evdezo.tcash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.evdezo.tcash.R;

public final class ContentActivityLoanDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A ConstraintLayout Group does not contain its members; it refers to views by id so that their
   * visibility can be changed together.
   */
  @NonNull
  public final Group clMonthlyViews;

  @NonNull
  public final CardView cvLoanDetails;

  /**
   * Binds the l_monthly_installment include with LayoutMonthlyInstallmentRequiredBinding; the next
   * field, l_monthly_installments, is a separate include with a different binding class.
   */
  @NonNull
  public final LayoutMonthlyInstallmentRequiredBinding lMonthlyInstallment;

  /**
   * Bound from l_monthly_installments; its name differs from lMonthlyInstallment by only one
   * letter.
   */
  @NonNull
  public final LayoutMonthlyInstallmentsListBinding lMonthlyInstallments;

  @NonNull
  public final LayoutMonthlyLoadsRequiredBinding lMonthlyLoads;

  @NonNull
  public final LayoutLoanDetailsPeriodsBinding lPeriodSelection;

  /**
   * Nested binding for the ll_loans_progress include, not the include's raw view.
   */
  @NonNull
  public final LayoutProgressBinding llLoansProgress;

  @NonNull
  public final ShimmerFrameLayout loadingShimmer;

  @NonNull
  public final TextView tvLoanDetails;

  @NonNull
  public final TextView tvStartEndDates;

  @NonNull
  public final TextView tvTotalLoanPeriod;

  @NonNull
  public final TextView tvTotalLoanValue;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vPeriodSeparator;

  @NonNull
  public final View vSeparator;

  /**
   * Private, so instances come only from bind, and only after all fourteen lookups and five nested
   * binds have succeeded.
   */
  private ContentActivityLoanDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull Group clMonthlyViews, @NonNull CardView cvLoanDetails,
      @NonNull LayoutMonthlyInstallmentRequiredBinding lMonthlyInstallment,
      @NonNull LayoutMonthlyInstallmentsListBinding lMonthlyInstallments,
      @NonNull LayoutMonthlyLoadsRequiredBinding lMonthlyLoads,
      @NonNull LayoutLoanDetailsPeriodsBinding lPeriodSelection,
      @NonNull LayoutProgressBinding llLoansProgress, @NonNull ShimmerFrameLayout loadingShimmer,
      @NonNull TextView tvLoanDetails, @NonNull TextView tvStartEndDates,
      @NonNull TextView tvTotalLoanPeriod, @NonNull TextView tvTotalLoanValue,
      @NonNull View vPeriodSeparator, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.clMonthlyViews = clMonthlyViews;
    this.cvLoanDetails = cvLoanDetails;
    this.lMonthlyInstallment = lMonthlyInstallment;
    this.lMonthlyInstallments = lMonthlyInstallments;
    this.lMonthlyLoads = lMonthlyLoads;
    this.lPeriodSelection = lPeriodSelection;
    this.llLoansProgress = llLoansProgress;
    this.loadingShimmer = loadingShimmer;
    this.tvLoanDetails = tvLoanDetails;
    this.tvStartEndDates = tvStartEndDates;
    this.tvTotalLoanPeriod = tvTotalLoanPeriod;
    this.tvTotalLoanValue = tvTotalLoanValue;
    this.vPeriodSeparator = vPeriodSeparator;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActivityLoanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActivityLoanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so the returned view is always the layout root;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.content_activity_loan_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActivityLoanDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Order decides which id is reported: for example, if tv_loan_details and v_separator are both
    // absent, the message names tv_loan_details, because it is checked first.
    missingId: {
      id = R.id.cl_monthly_views;
      // A Group is itself a View in the hierarchy, so findViewById can return it like any other
      // child.
      Group clMonthlyViews = rootView.findViewById(id);
      if (clMonthlyViews == null) {
        break missingId;
      }

      id = R.id.cv_loan_details;
      CardView cvLoanDetails = rootView.findViewById(id);
      if (cvLoanDetails == null) {
        break missingId;
      }

      id = R.id.l_monthly_installment;
      // Found as a plain View; its concrete type is handled by the nested binding's bind.
      View lMonthlyInstallment = rootView.findViewById(id);
      if (lMonthlyInstallment == null) {
        break missingId;
      }
      // Anything thrown inside the nested bind passes out uncaught, and the remaining ids are
      // never checked.
      LayoutMonthlyInstallmentRequiredBinding binding_lMonthlyInstallment = LayoutMonthlyInstallmentRequiredBinding.bind(lMonthlyInstallment);

      id = R.id.l_monthly_installments;
      View lMonthlyInstallments = rootView.findViewById(id);
      if (lMonthlyInstallments == null) {
        break missingId;
      }
      // Built from the l_monthly_installments include, which is a different view from
      // l_monthly_installment above.
      LayoutMonthlyInstallmentsListBinding binding_lMonthlyInstallments = LayoutMonthlyInstallmentsListBinding.bind(lMonthlyInstallments);

      id = R.id.l_monthly_loads;
      View lMonthlyLoads = rootView.findViewById(id);
      if (lMonthlyLoads == null) {
        break missingId;
      }
      // As with the other includes, the nested binding is created right after its view is found,
      // before the next lookup.
      LayoutMonthlyLoadsRequiredBinding binding_lMonthlyLoads = LayoutMonthlyLoadsRequiredBinding.bind(lMonthlyLoads);

      id = R.id.l_period_selection;
      View lPeriodSelection = rootView.findViewById(id);
      if (lPeriodSelection == null) {
        break missingId;
      }
      // Wraps the period-selection include in its own binding class.
      LayoutLoanDetailsPeriodsBinding binding_lPeriodSelection = LayoutLoanDetailsPeriodsBinding.bind(lPeriodSelection);

      id = R.id.ll_loans_progress;
      View llLoansProgress = rootView.findViewById(id);
      if (llLoansProgress == null) {
        break missingId;
      }
      // The last nested binding; every lookup after it is a plain view.
      LayoutProgressBinding binding_llLoansProgress = LayoutProgressBinding.bind(llLoansProgress);

      id = R.id.loading_shimmer;
      // The shimmer is a direct child here, not part of any include.
      ShimmerFrameLayout loadingShimmer = rootView.findViewById(id);
      if (loadingShimmer == null) {
        break missingId;
      }

      id = R.id.tv_loan_details;
      TextView tvLoanDetails = rootView.findViewById(id);
      if (tvLoanDetails == null) {
        break missingId;
      }

      id = R.id.tv_start_end_dates;
      TextView tvStartEndDates = rootView.findViewById(id);
      if (tvStartEndDates == null) {
        break missingId;
      }

      id = R.id.tv_total_loan_period;
      TextView tvTotalLoanPeriod = rootView.findViewById(id);
      if (tvTotalLoanPeriod == null) {
        break missingId;
      }

      id = R.id.tv_total_loan_value;
      TextView tvTotalLoanValue = rootView.findViewById(id);
      if (tvTotalLoanValue == null) {
        break missingId;
      }

      id = R.id.v_period_separator;
      // Both separators are looked up as plain View, so any view type under these ids is accepted.
      View vPeriodSeparator = rootView.findViewById(id);
      if (vPeriodSeparator == null) {
        break missingId;
      }

      id = R.id.v_separator;
      View vSeparator = rootView.findViewById(id);
      if (vSeparator == null) {
        break missingId;
      }

      // The cast assumes a NestedScrollView root. Arguments must follow the constructor's
      // parameter order: four TextViews and two Views share types, so a swap would still compile
      // but put views into the wrong fields.
      return new ContentActivityLoanDetailsBinding((NestedScrollView) rootView, clMonthlyViews,
          cvLoanDetails, binding_lMonthlyInstallment, binding_lMonthlyInstallments,
          binding_lMonthlyLoads, binding_lPeriodSelection, binding_llLoansProgress, loadingShimmer,
          tvLoanDetails, tvStartEndDates, tvTotalLoanPeriod, tvTotalLoanValue, vPeriodSeparator,
          vSeparator);
    }
    // getResourceName turns id, which names the first failed lookup, into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
