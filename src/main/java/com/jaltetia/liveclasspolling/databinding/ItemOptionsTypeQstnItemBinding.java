/*
 * Binding for the options_type_qstn_item layout, which holds an optionPromptTv and an
 * optionValueTv TextView. Every inflate and bind overload reaches ViewDataBinding with
 * R.layout.options_type_qstn_item. The non-deprecated ones pass DataBindingUtil's default
 * component. Inflating with a parent may attach the row, depending on attachToRoot. bind wraps a
 * view that was inflated earlier.
 */
package com.jaltetia.liveclasspolling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemOptionsTypeQstnItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView optionPromptTv;

  @NonNull
  public final android.widget.TextView optionValueTv;

  /**
   * ItemOptionsTypeQstnItemBindingImpl passes 0 for _localFieldCount and the two views it found.
   */
  protected ItemOptionsTypeQstnItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView optionPromptTv, android.widget.TextView optionValueTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionPromptTv = optionPromptTv;
    this.optionValueTv = optionValueTv;
  }

  @NonNull
  public static ItemOptionsTypeQstnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOptionsTypeQstnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The framework creates and returns the concrete binding for this layout id.
    return ViewDataBinding.<ItemOptionsTypeQstnItemBinding>inflateInternal(inflater, R.layout.options_type_qstn_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOptionsTypeQstnItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOptionsTypeQstnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemOptionsTypeQstnItemBinding>inflateInternal(inflater, R.layout.options_type_qstn_item, null, false, component);
  }

  /**
   * view must be an inflated options_type_qstn_item root.
   */
  public static ItemOptionsTypeQstnItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOptionsTypeQstnItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the framework returns this binding type.
    return (ItemOptionsTypeQstnItemBinding) bind(component, view, R.layout.options_type_qstn_item);
  }
}
