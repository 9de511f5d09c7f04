/*
 * Declares the binding for the all_courses_coupon_item layout with two untyped variables, a click
 * listener and an item. Subclasses implement the setters, while the getters here return the stored
 * fields. Static factories either inflate the layout or attach to a view already inflated from it.
 * Each convenience overload adds DataBindingUtil's default component before calling into
 * ViewDataBinding.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CouponItemBinding extends ViewDataBinding {
  /**
   * Starts as null by Java default; getCouponClickListener returns whatever value is held here
   * unchanged.
   */
  @Nullable
  protected Object mCouponClickListener;

  @Nullable
  protected Object mCouponItem;

  protected CouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * This is abstract, so each subclass decides how the value reaches mCouponClickListener and
   * whether setting it triggers a rebind.
   */
  public abstract void setCouponClickListener(@Nullable Object couponClickListener);

  @Nullable
  public Object getCouponClickListener() {
    return mCouponClickListener;
  }

  public abstract void setCouponItem(@Nullable Object couponItem);

  @Nullable
  public Object getCouponItem() {
    return mCouponItem;
  }

  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates all_courses_coupon_item; when attachToRoot is false, root only supplies layout
    // parameters and the view stays unattached.
    return ViewDataBinding.<CouponItemBinding>inflateInternal(inflater, R.layout.all_courses_coupon_item, root, attachToRoot, component);
  }

  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CouponItemBinding>inflateInternal(inflater, R.layout.all_courses_coupon_item, null, false, component);
  }

  public static CouponItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException when the binding returned for the view is not a CouponItemBinding.
    return (CouponItemBinding) bind(component, view, R.layout.all_courses_coupon_item);
  }
}
