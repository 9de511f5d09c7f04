/*
 * Declares the binding for the course_dashboard_schedule_item layout and exposes its two
 * RecyclerViews, scheduleRv and subjectFilterRv. Both are final fields that the constructor sets
 * once. CourseDashboardScheduleItemBinding2 is the concrete subclass that finds those views and
 * passes them in. Static factories inflate the layout or attach to an existing view, and the
 * overloads without a component pass DataBindingUtil's default one and forward.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class CourseDashboardScheduleItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView scheduleRv;

  @NonNull
  public final RecyclerView subjectFilterRv;

  /**
   * Both views are assigned only here, because the fields are final, so callers read them directly
   * without any lookup by id.
   */
  protected CourseDashboardScheduleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView scheduleRv, RecyclerView subjectFilterRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scheduleRv = scheduleRv;
    this.subjectFilterRv = subjectFilterRv;
  }

  @NonNull
  public static CourseDashboardScheduleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseDashboardScheduleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, the new root is not added to root, but it still takes root's
    // layout parameters.
    return ViewDataBinding.<CourseDashboardScheduleItemBinding>inflateInternal(inflater, R.layout.course_dashboard_schedule_item, root, attachToRoot, component);
  }

  @NonNull
  public static CourseDashboardScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseDashboardScheduleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CourseDashboardScheduleItemBinding>inflateInternal(inflater, R.layout.course_dashboard_schedule_item, null, false, component);
  }

  public static CourseDashboardScheduleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseDashboardScheduleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // A ClassCastException results if the binding returned for the view is not this type.
    return (CourseDashboardScheduleItemBinding) bind(component, view, R.layout.course_dashboard_schedule_item);
  }
}
