/*
 * Declares a binding for the buy_course_include layout, exposing its text views, a buy button, two
 * frame layouts and two nested bindings for included layouts. Callers get an instance either by
 * inflating, where inflateInternal builds the tree from the layout id, or by binding an existing
 * root view with bind. Both paths resolve the concrete subclass from R.layout.buy_course_include.
 * The no-component overloads forward with DataBindingUtil.getDefaultComponent(). Views inside the
 * included layouts are reached through couponAppliedInclude and courseInfoHatInclude, not through
 * fields here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding6.BuyCourseInfoBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class BuyCourseIncludeBinding extends ViewDataBinding {
  @NonNull
  public final TextView applyCouponTv;

  @NonNull
  public final MaterialButton buyCourseTv;

  @NonNull
  public final BuyCourseInfoBinding couponAppliedInclude;

  @NonNull
  public final CourseInfoHatIncludeBinding courseInfoHatInclude;

  @NonNull
  public final TextView daysLeftTv;

  @NonNull
  public final TextView newCostTv;

  @NonNull
  public final TextView oldCostTv;

  @NonNull
  public final FrameLayout priceLayout;

  @NonNull
  public final FrameLayout referralInfoLayout;

  @NonNull
  public final TextView removeCouponTv;

  /**
   * The argument order is fixed and must match the cast order in the subclass constructor, which
   * reads slots 1 to 10 of the mapped array.
   */
  protected BuyCourseIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView applyCouponTv, MaterialButton buyCourseTv, BuyCourseInfoBinding couponAppliedInclude, CourseInfoHatIncludeBinding courseInfoHatInclude, TextView daysLeftTv, TextView newCostTv, TextView oldCostTv, FrameLayout priceLayout, FrameLayout referralInfoLayout, TextView removeCouponTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyCouponTv = applyCouponTv;
    this.buyCourseTv = buyCourseTv;
    this.couponAppliedInclude = couponAppliedInclude;
    this.courseInfoHatInclude = courseInfoHatInclude;
    this.daysLeftTv = daysLeftTv;
    this.newCostTv = newCostTv;
    this.oldCostTv = oldCostTv;
    this.priceLayout = priceLayout;
    this.referralInfoLayout = referralInfoLayout;
    this.removeCouponTv = removeCouponTv;
  }

  @NonNull
  public static BuyCourseIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuyCourseIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false only uses root for layout
    // parameters, if root is not null.
    return ViewDataBinding.<BuyCourseIncludeBinding>inflateInternal(inflater, R.layout.buy_course_include, root, attachToRoot, component);
  }

  @NonNull
  public static BuyCourseIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuyCourseIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root view is unattached.
    return ViewDataBinding.<BuyCourseIncludeBinding>inflateInternal(inflater, R.layout.buy_course_include, null, false, component);
  }

  public static BuyCourseIncludeBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BuyCourseIncludeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a buy_course_include layout; otherwise the cast to this type does
    // not hold.
    return (BuyCourseIncludeBinding) bind(component, view, R.layout.buy_course_include);
  }
}
