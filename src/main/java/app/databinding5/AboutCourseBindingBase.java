/*
 * Declares the typed binding for the about_course layout, exposing an included ListHeaderBinding
 * and a RecyclerView. The include is held as its own binding object, so its views are reached
 * through nextActivityInclude and not directly. The static factories inflate or bind with the
 * fixed layout id, and the overloads without a component fill in DataBindingUtil's default
 * component. Both fields are final and set once in the constructor.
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

public abstract class AboutCourseBindingBase extends ViewDataBinding {
  /**
   * A nested binding for an included layout, not a plain view. The concrete subclass must register
   * it as a contained binding for it to be refreshed with this one.
   */
  @NonNull
  public final ListHeaderBinding nextActivityInclude;

  @NonNull
  public final RecyclerView rvAboutCourse;

  /**
   * The argument order must match the order in which the concrete subclass passes its mapped
   * slots. _localFieldCount goes to ViewDataBinding.
   */
  protected AboutCourseBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ListHeaderBinding nextActivityInclude, RecyclerView rvAboutCourse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextActivityInclude = nextActivityInclude;
    this.rvAboutCourse = rvAboutCourse;
  }

  @NonNull
  public static AboutCourseBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutCourseBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // All inflate paths end here or in the two-argument twin, which both use the about_course
    // layout id.
    return ViewDataBinding.<AboutCourseBindingBase>inflateInternal(inflater, R.layout.about_course, root, attachToRoot, component);
  }

  @NonNull
  public static AboutCourseBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutCourseBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and false, the caller receives a detached tree and must attach it.
    return ViewDataBinding.<AboutCourseBindingBase>inflateInternal(inflater, R.layout.about_course, null, false, component);
  }

  public static AboutCourseBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutCourseBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the runtime built this type for the given view from its layout id.
    return (AboutCourseBindingBase) bind(component, view, R.layout.about_course);
  }
}
