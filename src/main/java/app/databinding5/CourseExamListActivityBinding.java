/*
 * Declares the binding for the item_course_exam_list_rv_activity layout, whose one exposed member
 * is a ToolbarLayoutBinding that subclasses pass to the constructor. The constructor stores it in
 * a final field. Static factories inflate the layout, with or without a parent, or attach to a
 * view already inflated from it. The overloads without a component add DataBindingUtil's default
 * one and forward.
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

public abstract class CourseExamListActivityBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  protected CourseExamListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarLayoutBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static CourseExamListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseExamListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, the inflated view is returned unattached and uses root only for
    // layout parameters.
    return ViewDataBinding.<CourseExamListActivityBinding>inflateInternal(inflater, R.layout.item_course_exam_list_rv_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CourseExamListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseExamListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent gives the inflated root no layout parameters derived from a parent.
    return ViewDataBinding.<CourseExamListActivityBinding>inflateInternal(inflater, R.layout.item_course_exam_list_rv_activity, null, false, component);
  }

  public static CourseExamListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseExamListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if the binding found for the view is of another type.
    return (CourseExamListActivityBinding) bind(component, view, R.layout.item_course_exam_list_rv_activity);
  }
}
