/*
 * Binding for the item_zoom_test_content layout that exposes its previewIV image view. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout, and bind attaches to
 * a view that has already been inflated from it. The overloads without a component pass
 * DataBindingUtil's default component. The class is abstract, so callers get instances only
 * through these inflate and bind methods.
 */
package com.dornerio.tbapp.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemZoomTestContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView previewIV;

  protected ItemZoomTestContentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView previewIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewIV = previewIV;
  }

  @NonNull
  public static ItemZoomTestContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the deprecated overload, which does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemZoomTestContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemZoomTestContentBinding>inflateInternal(inflater, R.layout.item_zoom_test_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemZoomTestContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemZoomTestContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so no container's layout params are applied and the root is left
    // unattached for the caller to add.
    return ViewDataBinding.<ItemZoomTestContentBinding>inflateInternal(inflater, R.layout.item_zoom_test_content, null, false, component);
  }

  public static ItemZoomTestContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemZoomTestContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from an item_zoom_test_content layout for this binding to be returned.
    return (ItemZoomTestContentBinding) bind(component, view, R.layout.item_zoom_test_content);
  }
}
