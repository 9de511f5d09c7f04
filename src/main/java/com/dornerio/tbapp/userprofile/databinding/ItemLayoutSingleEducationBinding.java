/*
 * Binds the single-line education item layout, a degree check box and a degree name text, to typed
 * public fields. The inflate overloads create the views from R.layout.item_layout_single_education
 * through ViewDataBinding.inflateInternal, and bind attaches to a view already inflated from it.
 * Each overload without a component fills in DataBindingUtil.getDefaultComponent() and delegates
 * to the deprecated overload taking one. The returned instance is built by the data binding
 * library for that layout.
 */
package com.dornerio.tbapp.userprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemLayoutSingleEducationBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox degreeCheckBox;

  @NonNull
  public final TextView degreeNameText;

  /**
   * The views arrive already found in the layout. _localFieldCount, the number of observable
   * fields tracked, goes straight to ViewDataBinding.
   */
  protected ItemLayoutSingleEducationBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox degreeCheckBox, TextView degreeNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.degreeCheckBox = degreeCheckBox;
    this.degreeNameText = degreeNameText;
  }

  @NonNull
  public static ItemLayoutSingleEducationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutSingleEducationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the new layout is added to root. A null root means the layout's root
    // view gets no layout params from a parent.
    return ViewDataBinding.<ItemLayoutSingleEducationBinding>inflateInternal(inflater, R.layout.item_layout_single_education, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayoutSingleEducationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutSingleEducationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller places the returned root view.
    return ViewDataBinding.<ItemLayoutSingleEducationBinding>inflateInternal(inflater, R.layout.item_layout_single_education, null, false, component);
  }

  public static ItemLayoutSingleEducationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayoutSingleEducationBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses ViewDataBinding's protected static bind helper and casts what it returns to this type.
    return (ItemLayoutSingleEducationBinding) bind(component, view, R.layout.item_layout_single_education);
  }
}
