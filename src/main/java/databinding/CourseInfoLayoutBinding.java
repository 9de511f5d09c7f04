/*
 * Gives typed access to the course_info_layout views: a belongs-to TextView, a course name
 * TextView and a MaterialButton. Static methods create the binding either by inflating that layout
 * through inflateInternal or by wrapping an already inflated view with bind. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones. The final
 * fields are filled once by the subclass constructor and never reassigned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class CourseInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView belongsToTv;

  @NonNull
  public final TextView courseNameTv;

  @NonNull
  public final MaterialButton viewCourseBtn;

  /**
   * The argument order must match the casts in the subclass, which read slots 1, 2 and 3 of the
   * mapped array.
   */
  protected CourseInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView belongsToTv, TextView courseNameTv, MaterialButton viewCourseBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.belongsToTv = belongsToTv;
    this.courseNameTv = courseNameTv;
    this.viewCourseBtn = viewCourseBtn;
  }

  /**
   * attachToRoot decides whether the new views are added to root; the binding's root view is
   * returned through getRoot() in both cases.
   */
  @NonNull
  public static CourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CourseInfoLayoutBinding>inflateInternal(inflater, R.layout.course_info_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller attaches the result and layout parameters from a
   * container are not applied.
   */
  @NonNull
  public static CourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CourseInfoLayoutBinding>inflateInternal(inflater, R.layout.course_info_layout, null, false, component);
  }

  public static CourseInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library's result to this class, so the view must carry the course_info_layout
   * binding.
   */
  @Deprecated
  public static CourseInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CourseInfoLayoutBinding) bind(component, view, R.layout.course_info_layout);
  }
}
