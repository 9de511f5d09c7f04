/*
 * Declares the binding type for the layout_recommended_plans_coupons resource, holding its
 * ComposeView and leaving rebinding to a subclass. Each static inflate or bind overload without a
 * component passes DataBindingUtil's default component to the matching deprecated overload, which
 * calls the base class with this layout id.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class LayoutRecommendedPlansCouponsBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from whatever view the subclass passes in.
   */
  @NonNull
  public final ComposeView composeView;

  protected LayoutRecommendedPlansCouponsBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static LayoutRecommendedPlansCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so each root form has one inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecommendedPlansCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRecommendedPlansCouponsBinding>inflateInternal(inflater, R.layout.layout_recommended_plans_coupons, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecommendedPlansCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecommendedPlansCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false, so the inflated view is not attached.
    return ViewDataBinding.<LayoutRecommendedPlansCouponsBinding>inflateInternal(inflater, R.layout.layout_recommended_plans_coupons, null, false, component);
  }

  public static LayoutRecommendedPlansCouponsBinding bind(@NonNull View view) {
    // Forwards to the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRecommendedPlansCouponsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class result to this abstract type.
    return (LayoutRecommendedPlansCouponsBinding) bind(component, view, R.layout.layout_recommended_plans_coupons);
  }
}
