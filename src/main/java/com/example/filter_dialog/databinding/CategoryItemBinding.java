/*
 * Binding for the category_item layout, exposing its container FrameLayout and name TextView. Each
 * non-deprecated factory passes the default binding component to its deprecated overload. That
 * overload hands R.layout.category_item to ViewDataBinding, which returns whatever concrete
 * subclass the framework builds for that layout. The bind pair attaches a binding to a view that
 * is already inflated rather than inflating a new one.
 */
package com.example.filter_dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout categoryContainer;

  @NonNull
  public final TextView categoryName;

  /**
   * _localFieldCount is how many observable fields the subclass watches; CategoryItemBindingImpl
   * passes 0.
   */
  protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout categoryContainer, TextView categoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryContainer = categoryContainer;
    this.categoryName = categoryName;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component argument is passed through untyped; the non-deprecated overloads always pass
    // DataBindingUtil's default.
    return ViewDataBinding.<CategoryItemBinding>inflateInternal(inflater, R.layout.category_item, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CategoryItemBinding>inflateInternal(inflater, R.layout.category_item, null, false, component);
  }

  /**
   * view should be the root of an inflated category_item layout.
   */
  public static CategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the framework returning a CategoryItemBinding for this layout id.
    return (CategoryItemBinding) bind(component, view, R.layout.category_item);
  }
}
