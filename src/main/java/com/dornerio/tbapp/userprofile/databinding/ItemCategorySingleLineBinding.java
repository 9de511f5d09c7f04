/*
 * Binds the single-line category item layout, a check box and a name text, to typed public fields.
 * The static inflate overloads inflate R.layout.item_category_single_line through
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from that layout. Each
 * overload without a component passes DataBindingUtil.getDefaultComponent() on to the deprecated
 * overload that takes one. The data binding library builds the concrete instance that is returned.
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

public abstract class ItemCategorySingleLineBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox categoryCheckBox;

  @NonNull
  public final TextView categoryNameText;

  /**
   * The views arrive already located in the layout. _localFieldCount is the number of observable
   * fields the binding tracks and is passed unchanged to ViewDataBinding.
   */
  protected ItemCategorySingleLineBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox categoryCheckBox, TextView categoryNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryCheckBox = categoryCheckBox;
    this.categoryNameText = categoryNameText;
  }

  @NonNull
  public static ItemCategorySingleLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategorySingleLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. With root null, the layout
    // params of the layout's root view cannot be taken from a parent.
    return ViewDataBinding.<ItemCategorySingleLineBinding>inflateInternal(inflater, R.layout.item_category_single_line, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategorySingleLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategorySingleLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always inflates detached from any parent and with no root, so the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ItemCategorySingleLineBinding>inflateInternal(inflater, R.layout.item_category_single_line, null, false, component);
  }

  public static ItemCategorySingleLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategorySingleLineBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's protected static bind helper does the work, and its result is cast to this
    // type.
    return (ItemCategorySingleLineBinding) bind(component, view, R.layout.item_category_single_line);
  }
}
