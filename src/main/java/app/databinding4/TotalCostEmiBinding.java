/*
 * Declares the abstract binding for the item_total_cost_emi_standalone layout, keeping its
 * totalCost and couponTv text views and a LinearLayout. The static factories inflate that layout
 * or bind an existing root view. The non-deprecated overloads forward DataBindingUtil's default
 * component to the deprecated ones, which pass the layout ID to ViewDataBinding.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class TotalCostEmiBinding extends ViewDataBinding {
  @NonNull
  public final TextView totalCost;

  @NonNull
  public final TextView couponTv;

  @NonNull
  public final LinearLayout linearCoupon;

  /**
   * The local field count goes straight to ViewDataBinding. The three views are stored as final
   * references, so a subclass must pass them already found in the layout.
   */
  protected TotalCostEmiBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView totalCost, TextView couponTv, LinearLayout linearCoupon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.totalCost = totalCost;
    this.couponTv = couponTv;
    this.linearCoupon = linearCoupon;
  }

  @NonNull
  public static TotalCostEmiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read on each call, so a component set later through DataBindingUtil
    // applies to later inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TotalCostEmiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<TotalCostEmiBinding>inflateInternal(inflater, R.layout.item_total_cost_emi_standalone, root, attachToRoot, component);
  }

  @NonNull
  public static TotalCostEmiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TotalCostEmiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TotalCostEmiBinding>inflateInternal(inflater, R.layout.item_total_cost_emi_standalone, null, false, component);
  }

  public static TotalCostEmiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TotalCostEmiBinding bind(@NonNull View view, @Nullable Object component) {
    return (TotalCostEmiBinding) bind(component, view, R.layout.item_total_cost_emi_standalone);
  }
}
