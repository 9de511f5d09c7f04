/*
 * Declares the typed binding for activity_course_resource, exposing an included toolbar as a
 * nested binding. Each static factory funnels into inflateInternal, or into the base bind, with
 * that layout id. The overloads without a component fall back to DataBindingUtil's default
 * component. The toolbar field is final and set once by the constructor.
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

public abstract class ActivityCourseResourceBinding extends ViewDataBinding {
  /**
   * A nested binding, not a view. Its views are reached through this object, and it must be kept
   * in step by the concrete subclass.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  /**
   * Stores the toolbar binding the subclass mapped. _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ActivityCourseResourceBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarLayoutBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityCourseResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the inflated layout is added under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCourseResourceBinding>inflateInternal(inflater, R.layout.activity_course_resource, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCourseResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the returned root detached until the caller attaches it.
    return ViewDataBinding.<ActivityCourseResourceBinding>inflateInternal(inflater, R.layout.activity_course_resource, null, false, component);
  }

  public static ActivityCourseResourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCourseResourceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime building this type for the view from its layout id.
    return (ActivityCourseResourceBinding) bind(component, view, R.layout.activity_course_resource);
  }
}
