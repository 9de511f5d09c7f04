/*
 * Binds the course_pass_item_couponcode layout, holding its coupon tag image and the three text
 * views tvCouponText, tvRemove and tvViewOffers. Inflation always goes through
 * ViewDataBinding.inflateInternal with that layout id, using DataBindingUtil's default component
 * unless one is passed. bind attaches to a view already inflated from that layout rather than
 * inflating again.
 */
package com.dornerio.tbapp.base_pass.databinding;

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

public abstract class ValneTroItemCouponcodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageCouponTag;

  @NonNull
  public final TextView tvCouponText;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvViewOffers;

  /**
   * The views arrive in the order imageCouponTag, tvCouponText, tvRemove, tvViewOffers and are
   * stored once in final fields, so swapping two same-typed arguments would silently swap the two
   * text views.
   */
  protected ValneTroItemCouponcodeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageCouponTag, TextView tvCouponText, TextView tvRemove, TextView tvViewOffers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCouponTag = imageCouponTag;
    this.tvCouponText = tvCouponText;
    this.tvRemove = tvRemove;
    this.tvViewOffers = tvViewOffers;
  }

  @NonNull
  public static ValneTroItemCouponcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root joins root now. When it is false, root only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ValneTroItemCouponcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ValneTroItemCouponcodeBinding>inflateInternal(inflater, R.layout.course_pass_item_couponcode, root, attachToRoot, component);
  }

  @NonNull
  public static ValneTroItemCouponcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ValneTroItemCouponcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the binding's root view to a
    // container itself.
    return ViewDataBinding.<ValneTroItemCouponcodeBinding>inflateInternal(inflater, R.layout.course_pass_item_couponcode, null, false, component);
  }

  public static ValneTroItemCouponcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ValneTroItemCouponcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved under the course_pass_item_couponcode id and cast to this class.
    return (ValneTroItemCouponcodeBinding) bind(component, view, R.layout.course_pass_item_couponcode);
  }
}
