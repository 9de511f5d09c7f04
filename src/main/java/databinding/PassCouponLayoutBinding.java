/*
 * Holds the check image and the three text views of pass_coupon_layout as public final fields,
 * assigned once by a subclass constructor. The static factories either inflate that layout through
 * inflateInternal or wrap an already inflated tree through the base bind. Each overload without a
 * component argument forwards to its deprecated twin, supplying DataBindingUtil's default
 * component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class PassCouponLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCouponAppliedCheck;

  @NonNull
  public final TextView tvOfferText;

  @NonNull
  public final TextView tvPassCouponApplied;

  @NonNull
  public final TextView tvRemoveCoupon;

  /**
   * The four views arrive already found in the inflated tree, and the final fields keep them fixed
   * for the binding's life.
   */
  protected PassCouponLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCouponAppliedCheck, TextView tvOfferText, TextView tvPassCouponApplied, TextView tvRemoveCoupon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCouponAppliedCheck = ivCouponAppliedCheck;
    this.tvOfferText = tvOfferText;
    this.tvPassCouponApplied = tvPassCouponApplied;
    this.tvRemoveCoupon = tvRemoveCoupon;
  }

  @NonNull
  public static PassCouponLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the returned root view stays
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassCouponLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PassCouponLayoutBinding>inflateInternal(inflater, R.layout.pass_coupon_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PassCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassCouponLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the caller gets a detached view tree to place itself.
    return ViewDataBinding.<PassCouponLayoutBinding>inflateInternal(inflater, R.layout.pass_coupon_layout, null, false, component);
  }

  /**
   * Wraps a view tree that already exists instead of inflating a new one, and casts the base
   * result to this type.
   */
  public static PassCouponLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassCouponLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PassCouponLayoutBinding) bind(component, view, R.layout.pass_coupon_layout);
  }
}
