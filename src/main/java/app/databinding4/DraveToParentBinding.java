/*
 * Base binding for the dynamic_coupon_parent layout, exposing its one RecyclerView and offering
 * static factories that return a concrete binding. The inflate overloads build the view tree
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that already holds
 * this layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms, so every path ends in
 * ViewDataBinding with the same layout id.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class DraveToParentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView couponsRecyclerView;

  /**
   * A concrete subclass calls this after it has found the views; the RecyclerView is stored once
   * and cannot be reassigned.
   */
  protected DraveToParentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView couponsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponsRecyclerView = couponsRecyclerView;
  }

  @NonNull
  public static DraveToParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DraveToParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; a non-null root with false
    // still lends its layout params without attaching.
    return ViewDataBinding.<DraveToParentBinding>inflateInternal(inflater, R.layout.dynamic_coupon_parent, root, attachToRoot, component);
  }

  @NonNull
  public static DraveToParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DraveToParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the root view comes back unattached and has no parent
    // layout params.
    return ViewDataBinding.<DraveToParentBinding>inflateInternal(inflater, R.layout.dynamic_coupon_parent, null, false, component);
  }

  public static DraveToParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DraveToParentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id goes in with the view, so the view is expected to be a root inflated from
    // dynamic_coupon_parent.
    return (DraveToParentBinding) bind(component, view, R.layout.dynamic_coupon_parent);
  }
}
