/*
 * Binds the carrier info form, a NestedScrollView holding text inputs, drop-downs, a country code
 * picker and two constraint Groups. bind resolves fourteen required children by ID in a fixed
 * order and stops at the first one absent. Otherwise it passes all of them to the private
 * constructor, so a built instance never holds a null field. The inflate overloads only create the
 * view tree and then delegate to bind.
 */
package com.evdezo.addcarrier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.hbb20.CountryCodePicker;
import com.evdezo.addcarrier.R;
import com.evdezo.base_module.components.inputViews.DropDownInputView;
import com.evdezo.base_module.components.inputViews.TextInputView;

public final class FragmentCarrierInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final TextInputView etName;

  @NonNull
  public final TextInputView etPassword;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so one Group can
   * show or hide a set of fields together. groupProfile and groupRegistration are two such sets.
   */
  @NonNull
  public final Group groupProfile;

  @NonNull
  public final Group groupRegistration;

  /**
   * The binding only stores the DropDownInputView and TextInputView fields and calls none of their
   * methods.
   */
  @NonNull
  public final DropDownInputView spAreas;

  @NonNull
  public final DropDownInputView spCities;

  @NonNull
  public final DropDownInputView spNationality;

  @NonNull
  public final TextInputView tvAlternatePhone;

  @NonNull
  public final TextInputView tvBirthDate;

  @NonNull
  public final TextInputView tvIdIssueDate;

  @NonNull
  public final TextInputView tvIdNumber;

  @NonNull
  public final TextInputView tvLanguagesSpoken;

  @NonNull
  public final TextInputView tvPhone;

  /**
   * Private, so instances come only from bind, which checks every argument first.
   */
  private FragmentCarrierInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull CountryCodePicker countryCodePicker, @NonNull TextInputView etName,
      @NonNull TextInputView etPassword, @NonNull Group groupProfile,
      @NonNull Group groupRegistration, @NonNull DropDownInputView spAreas,
      @NonNull DropDownInputView spCities, @NonNull DropDownInputView spNationality,
      @NonNull TextInputView tvAlternatePhone, @NonNull TextInputView tvBirthDate,
      @NonNull TextInputView tvIdIssueDate, @NonNull TextInputView tvIdNumber,
      @NonNull TextInputView tvLanguagesSpoken, @NonNull TextInputView tvPhone) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.etName = etName;
    this.etPassword = etPassword;
    this.groupProfile = groupProfile;
    this.groupRegistration = groupRegistration;
    this.spAreas = spAreas;
    this.spCities = spCities;
    this.spNationality = spNationality;
    this.tvAlternatePhone = tvAlternatePhone;
    this.tvBirthDate = tvBirthDate;
    this.tvIdIssueDate = tvIdIssueDate;
    this.tvIdNumber = tvIdNumber;
    this.tvLanguagesSpoken = tvLanguagesSpoken;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarrierInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarrierInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_carrier_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarrierInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so after a break out of the labeled block id names the
    // missing view. When several views are absent, only the first in this order is reported.
    missingId: {
      id = R.id.country_code_picker;
      // findViewById is generic, so this assignment casts. A view with this ID but another type
      // throws ClassCastException instead of reaching the missing-view path.
      CountryCodePicker countryCodePicker = rootView.findViewById(id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputView etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputView etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.group_profile;
      Group groupProfile = rootView.findViewById(id);
      if (groupProfile == null) {
        break missingId;
      }

      id = R.id.group_registration;
      Group groupRegistration = rootView.findViewById(id);
      if (groupRegistration == null) {
        break missingId;
      }

      id = R.id.sp_areas;
      DropDownInputView spAreas = rootView.findViewById(id);
      if (spAreas == null) {
        break missingId;
      }

      id = R.id.sp_cities;
      DropDownInputView spCities = rootView.findViewById(id);
      if (spCities == null) {
        break missingId;
      }

      id = R.id.sp_nationality;
      DropDownInputView spNationality = rootView.findViewById(id);
      if (spNationality == null) {
        break missingId;
      }

      id = R.id.tv_alternate_phone;
      TextInputView tvAlternatePhone = rootView.findViewById(id);
      if (tvAlternatePhone == null) {
        break missingId;
      }

      id = R.id.tv_birth_date;
      TextInputView tvBirthDate = rootView.findViewById(id);
      if (tvBirthDate == null) {
        break missingId;
      }

      id = R.id.tv_id_issue_date;
      TextInputView tvIdIssueDate = rootView.findViewById(id);
      if (tvIdIssueDate == null) {
        break missingId;
      }

      id = R.id.tv_id_number;
      TextInputView tvIdNumber = rootView.findViewById(id);
      if (tvIdNumber == null) {
        break missingId;
      }

      id = R.id.tv_languages_spoken;
      TextInputView tvLanguagesSpoken = rootView.findViewById(id);
      if (tvLanguagesSpoken == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextInputView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast requires the root to be a
      // NestedScrollView.
      return new FragmentCarrierInfoBinding((NestedScrollView) rootView, countryCodePicker, etName,
          etPassword, groupProfile, groupRegistration, spAreas, spCities, spNationality,
          tvAlternatePhone, tvBirthDate, tvIdIssueDate, tvIdNumber, tvLanguagesSpoken, tvPhone);
    }
    // Only the break path gets here. The message joins a fixed prefix with the resource name, and
    // the error is thrown as a NullPointerException rather than returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
