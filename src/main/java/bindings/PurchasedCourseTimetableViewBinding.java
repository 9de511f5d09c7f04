/*
 * Holds the views of fragment_purchased_course_timetable_view: a go-to-today view, a WeekView
 * calendar, a FrameLayout container, and a moduleDetails field typed as ModuleDetailsBinding.
 * Instances come from the inflate overloads, which inflate the layout, or from bind, which
 * attaches to a view already inflated from it. All of them route through ViewDataBinding with that
 * layout id, using the default component unless one is given.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alamkanak.weekview.WeekView;
import com.dornerio.tbapp.R;

public abstract class PurchasedCourseTimetableViewBinding extends ViewDataBinding {
  @NonNull
  public final View goToTodayMb;

  /**
   * Typed as a binding object rather than a View, so the views inside it are reached through this
   * field's own members, not directly from here.
   */
  @NonNull
  public final ModuleDetailsBinding moduleDetails;

  @NonNull
  public final FrameLayout moduleDetailsContainer;

  @NonNull
  public final WeekView weekView;

  /**
   * Stores each view once; the fields are final, so inflating again yields a new binding rather
   * than updating this one.
   */
  protected PurchasedCourseTimetableViewBinding(Object _bindingComponent, View _root, int _localFieldCount, View goToTodayMb, ModuleDetailsBinding moduleDetails, FrameLayout moduleDetailsContainer, WeekView weekView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goToTodayMb = goToTodayMb;
    this.moduleDetails = moduleDetails;
    this.moduleDetailsContainer = moduleDetailsContainer;
    this.weekView = weekView;
  }

  @NonNull
  public static PurchasedCourseTimetableViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchasedCourseTimetableViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PurchasedCourseTimetableViewBinding>inflateInternal(inflater, R.layout.fragment_purchased_course_timetable_view, root, attachToRoot, component);
  }

  @NonNull
  public static PurchasedCourseTimetableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchasedCourseTimetableViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PurchasedCourseTimetableViewBinding>inflateInternal(inflater, R.layout.fragment_purchased_course_timetable_view, null, false, component);
  }

  public static PurchasedCourseTimetableViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PurchasedCourseTimetableViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (PurchasedCourseTimetableViewBinding) bind(component, view, R.layout.fragment_purchased_course_timetable_view);
  }
}
