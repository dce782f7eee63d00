/*
 * Wires one row's views into IntroLocalizationAdapter.MyViewHolder by ID at construction, and
 * unbind clears them again. Each lookup fails at once, naming the field, if its view is missing or
 * of another type. A layout change therefore shows up when the holder is built rather than later.
 */
package com.evdezo.static_module.ui.adapters.intro_localization;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdezo.static_module.R;

/**
 * Binds the radio button, country name, flag and row root of each item_intro_countries row into
 * the view holder.
 */
public class IntroLocalizationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private IntroLocalizationAdapter.MyViewHolder target;

  @UiThread
  public IntroLocalizationAdapter$MyViewHolder_ViewBinding(IntroLocalizationAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.indicatorRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_indicator, "field 'indicatorRadioButton'", RadioButton.class);
    target.countryTextView = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'countryTextView'", TextView.class);
    target.flagImageView = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'flagImageView'", ImageView.class);
    target.rootView = Utils.findRequiredView(source, R.id.ll_root, "field 'rootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroLocalizationAdapter.MyViewHolder target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its views once it is unbound.
    target.indicatorRadioButton = null;
    target.countryTextView = null;
    target.flagImageView = null;
    target.rootView = null;
  }
}
