/*
 * Binding for the category_selected_item layout, which has a single categoryName TextView. Every
 * inflate and bind overload ends in ViewDataBinding with R.layout.category_selected_item. The
 * non-deprecated ones supply DataBindingUtil's default component. Callers use inflate to create a
 * new row and bind to wrap a view that is already inflated.
 */
package com.example.filter_dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CategorySelectedItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryName;

  /**
   * CategorySelectedItemBindingImpl passes 0 for _localFieldCount, since it watches nothing.
   */
  protected CategorySelectedItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView categoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryName = categoryName;
  }

  @NonNull
  public static CategorySelectedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategorySelectedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Hands the layout id and component to the framework, which builds the concrete subclass.
    return ViewDataBinding.<CategorySelectedItemBinding>inflateInternal(inflater, R.layout.category_selected_item, root, attachToRoot, component);
  }

  @NonNull
  public static CategorySelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategorySelectedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CategorySelectedItemBinding>inflateInternal(inflater, R.layout.category_selected_item, null, false, component);
  }

  public static CategorySelectedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategorySelectedItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CategorySelectedItemBinding) bind(component, view, R.layout.category_selected_item);
  }
}
