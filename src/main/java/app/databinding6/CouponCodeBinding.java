/*
 * Typed holder for the R.layout.coupon_code_layout layout, exposing its one text view as
 * moreOfferTv. Instances come from the static inflate overloads, which create the views from that
 * layout, or from bind, which wraps a tree already inflated from it. Overloads without a component
 * use DataBindingUtil's default one and forward to the versions that pass the layout id to
 * ViewDataBinding.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CouponCodeBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView moreOfferTv;
  protected CouponCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView moreOfferTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreOfferTv = moreOfferTv;
  }

  @NonNull
  public static CouponCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CouponCodeBinding>inflateInternal(inflater, R.layout.coupon_code_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CouponCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false, so the returned root has no parent.
    return ViewDataBinding.<CouponCodeBinding>inflateInternal(inflater, R.layout.coupon_code_layout, null, false, component);
  }

  public static CouponCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from coupon_code_layout, because the result is
    // cast to this type.
    return (CouponCodeBinding) bind(component, view, R.layout.coupon_code_layout);
  }
}
