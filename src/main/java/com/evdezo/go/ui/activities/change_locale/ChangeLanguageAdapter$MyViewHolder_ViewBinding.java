/*
 * Binds the language row's radio button to its view holder field, throwing if the row layout lacks
 * it or it is not a RadioButton; unbind nulls the field once and throws on a second call.
 */
package com.evdezo.go.ui.activities.change_locale;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdezo.go.R;

public class ChangeLanguageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ChangeLanguageAdapter.MyViewHolder target;

  @UiThread
  public ChangeLanguageAdapter$MyViewHolder_ViewBinding(ChangeLanguageAdapter.MyViewHolder target,
      View source) {
    // Stored so unbind can reach the holder; null marks the binding as cleared.
    this.target = target;

    target.languageRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_language, "field 'languageRadioButton'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLanguageAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageRadioButton = null;
  }
}
