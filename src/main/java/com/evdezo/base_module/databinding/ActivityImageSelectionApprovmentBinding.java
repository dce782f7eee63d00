/*
 * Declares the data-binding class for the layout activity_image_selection_approvment, holding one
 * final field per view the layout gives an id, plus its root container. Every inflate and bind
 * overload ends in a ViewDataBinding helper that takes this layout's id. The helper returns a
 * concrete subclass, such as the Impl class, which calls the protected constructor to fill the
 * fields. The two-argument inflate and the one-argument bind use the default binding component
 * from DataBindingUtil; the overloads that take an explicit component are marked deprecated.
 */
package com.evdezo.base_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.isseiaoki.simplecropview.CropImageView;
import com.evdezo.base_module.R;

public abstract class ActivityImageSelectionApprovmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cltContainer;

  @NonNull
  public final TextView faCheck;

  @NonNull
  public final TextView faClose;

  @NonNull
  public final TextView faRetake;

  @NonNull
  public final CropImageView ivSelectedImage;

  @NonNull
  public final RelativeLayout layoutSelection;

  @NonNull
  public final AppCompatRadioButton rbOthers;

  @NonNull
  public final AppCompatRadioButton rbPod;

  @NonNull
  public final AppCompatRadioButton rbReceipt;

  @NonNull
  public final RadioGroup rgRadioButtons;

  @NonNull
  public final TextView tvCroppingMessage;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the remaining
   * arguments are stored unchanged in the matching final fields.
   */
  protected ActivityImageSelectionApprovmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout cltContainer, TextView faCheck, TextView faClose,
      TextView faRetake, CropImageView ivSelectedImage, RelativeLayout layoutSelection,
      AppCompatRadioButton rbOthers, AppCompatRadioButton rbPod, AppCompatRadioButton rbReceipt,
      RadioGroup rgRadioButtons, TextView tvCroppingMessage) {
    // The superclass keeps the root view and component, and sets up the rebind machinery the
    // subclass relies on.
    super(_bindingComponent, _root, _localFieldCount);
    this.cltContainer = cltContainer;
    this.faCheck = faCheck;
    this.faClose = faClose;
    this.faRetake = faRetake;
    this.ivSelectedImage = ivSelectedImage;
    this.layoutSelection = layoutSelection;
    this.rbOthers = rbOthers;
    this.rbPod = rbPod;
    this.rbReceipt = rbReceipt;
    this.rgRadioButtons = rgRadioButtons;
    this.tvCroppingMessage = tvCroppingMessage;
  }

  @NonNull
  public static ActivityImageSelectionApprovmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload, filling in whatever component DataBindingUtil
    // currently has as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageSelectionApprovmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets the library inflate that layout and build the binding class
    // registered for it.
    return ViewDataBinding.<ActivityImageSelectionApprovmentBinding>inflateInternal(inflater, R.layout.activity_image_selection_approvment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImageSelectionApprovmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be turned into LayoutParams until a
    // caller adds the view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageSelectionApprovmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent-taking overload, with a null parent and attachToRoot false, so the view
    // is returned detached.
    return ViewDataBinding.<ActivityImageSelectionApprovmentBinding>inflateInternal(inflater, R.layout.activity_image_selection_approvment, null, false, component);
  }

  public static ActivityImageSelectionApprovmentBinding bind(@NonNull View view) {
    // Use this when the view already exists, for example after setContentView, instead of
    // inflating a new copy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageSelectionApprovmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library building the binding for this layout id from the given view.
    return (ActivityImageSelectionApprovmentBinding)bind(component, view, R.layout.activity_image_selection_approvment);
  }
}
