/*
 * Declares typed references to the views of a course purchase info layout. Two classes fill it:
 * BuyCourseInfoBindingImpl and BuyCourseSingleHatBindingImpl. Each one inflates through
 * mapBindings, picks views out of its own slot array by index and passes them to this constructor.
 * The constructor only stores them. Every field is final and set once. All fields except
 * couponAppliedHat are annotated non-null.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class BuyCourseInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView applyCouponTv;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * This is a binding of an included layout, not a plain view. Its invalidation and execution are
   * driven by the implementing class.
   */
  @NonNull
  public final BuyCourseHatBinding buyCourseInfoHat;

  @NonNull
  public final MaterialButton buyCourseBtn;

  /**
   * This is nullable because BuyCourseSingleHatBindingImpl passes null here, while
   * BuyCourseInfoBindingImpl passes the binding from its slot 3. Callers must check it before use.
   */
  @Nullable
  public final CouponAppliedHatBinding couponAppliedHat;

  @NonNull
  public final TextView couponAppliedTv;

  @NonNull
  public final Barrier couponBarrier;

  @NonNull
  public final TextView daysLeftTv;

  @NonNull
  public final TextView emiAvailableStatusTv;

  @NonNull
  public final ImageView iconIv;

  /**
   * It is typed only as View. Both implementations fill it from slot 1, which is mapped from
   * R.id.include16.
   */
  @NonNull
  public final View hatContainer;

  @NonNull
  public final TextView informationTv;

  @NonNull
  public final ConstraintLayout mainHolderCl;

  @NonNull
  public final TextView newCostTv;

  @NonNull
  public final TextView oldCostTv;

  @NonNull
  public final ConstraintLayout referralStripLayout;

  @NonNull
  public final TextView removeCouponTv;

  protected BuyCourseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView applyCouponTv, RelativeLayout rootLayout, BuyCourseHatBinding buyCourseInfoHat,
      MaterialButton buyCourseBtn, CouponAppliedHatBinding couponAppliedHat, TextView couponAppliedTv,
      Barrier couponBarrier, TextView daysLeftTv, TextView emiAvailableStatusTv, ImageView iconIv,
      View hatContainer, TextView informationTv, ConstraintLayout mainHolderCl, TextView newCostTv,
      TextView oldCostTv, ConstraintLayout referralStripLayout, TextView removeCouponTv) {
    // The local field count goes straight to ViewDataBinding. Both implementations pass 2, which
    // matches their number of included bindings.
    super(_bindingComponent, _root, _localFieldCount);
    this.applyCouponTv = applyCouponTv;
    this.rootLayout = rootLayout;
    this.buyCourseInfoHat = buyCourseInfoHat;
    this.buyCourseBtn = buyCourseBtn;
    this.couponAppliedHat = couponAppliedHat;
    this.couponAppliedTv = couponAppliedTv;
    this.couponBarrier = couponBarrier;
    this.daysLeftTv = daysLeftTv;
    this.emiAvailableStatusTv = emiAvailableStatusTv;
    this.iconIv = iconIv;
    this.hatContainer = hatContainer;
    this.informationTv = informationTv;
    this.mainHolderCl = mainHolderCl;
    this.newCostTv = newCostTv;
    this.oldCostTv = oldCostTv;
    this.referralStripLayout = referralStripLayout;
    this.removeCouponTv = removeCouponTv;
  }
}
