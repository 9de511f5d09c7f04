/*
 * Exposes typed references to the children of the fragment_daily_plan layout: a RecyclerView, an
 * empty-state FrameLayout, a divider View and the binding of an included next-activity container.
 * The constructor only stores what a subclass hands it; FragmentDailyPlanBinding2 is the subclass
 * here that finds these views in an inflated tree. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_daily_plan. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class FragmentDailyPlanBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView dailyPlanDayRv;

  @NonNull
  public final FrameLayout dailyPlanEmptyStateContainer;

  /**
   * A nested binding rather than a View, so the subclass that owns it drives its invalidation,
   * lifecycle owner and rebinds.
   */
  @NonNull
  public final NextActivityContainerBinding nextActivityContainer;

  @NonNull
  public final View nextActivityDivider;

  protected FragmentDailyPlanBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView dailyPlanDayRv, FrameLayout dailyPlanEmptyStateContainer, NextActivityContainerBinding nextActivityContainer, View nextActivityDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyPlanDayRv = dailyPlanDayRv;
    this.dailyPlanEmptyStateContainer = dailyPlanEmptyStateContainer;
    this.nextActivityContainer = nextActivityContainer;
    this.nextActivityDivider = nextActivityDivider;
  }

  @NonNull
  public static FragmentDailyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDailyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false the inflater still uses root for layout params but does not add the
    // new view to it.
    return ViewDataBinding.<FragmentDailyPlanBinding>inflateInternal(inflater, R.layout.fragment_daily_plan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDailyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDailyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDailyPlanBinding>inflateInternal(inflater, R.layout.fragment_daily_plan, null, false, component);
  }

  public static FragmentDailyPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDailyPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_daily_plan layout.
    return (FragmentDailyPlanBinding) bind(component, view, R.layout.fragment_daily_plan);
  }
}
