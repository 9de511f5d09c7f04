/*
 * Typed holder for the single text view of the R.layout.coupon_applied_hat_item layout. The static
 * inflate overloads create the views from that layout, and bind wraps a view tree that was already
 * inflated from it. Each short overload adds DataBindingUtil's default component and calls its
 * longer twin, which hands the layout id to ViewDataBinding to build the binding. The text view
 * reference is set once in the constructor.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import com.dornerio.tbapp.R;

public abstract class CouponAppliedHatBinding extends ViewDataBinding {
  @NonNull
  public final TextView couponAppliedTv;

  protected CouponAppliedHatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView couponAppliedTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponAppliedTv = couponAppliedTv;
  }

  @NonNull
  public static CouponAppliedHatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponAppliedHatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the new views are added to root; when false, root is only used for
    // layout params and may be null.
    return ViewDataBinding.<CouponAppliedHatBinding>inflateInternal(inflater, R.layout.coupon_applied_hat_item, root, attachToRoot, component);
  }

  @NonNull
  public static CouponAppliedHatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponAppliedHatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CouponAppliedHatBinding>inflateInternal(inflater, R.layout.coupon_applied_hat_item, null, false, component);
  }

  public static CouponAppliedHatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponAppliedHatBinding bind(@NonNull View view, @Nullable Object component) {
    return (CouponAppliedHatBinding) bind(component, view, R.layout.coupon_applied_hat_item);
  }
}
