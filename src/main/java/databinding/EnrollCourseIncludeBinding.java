/*
 * Gives typed, non-null access to two buttons and a text view of the enroll_course_include layout,
 * and to the static methods that create such a binding. The inflate overloads inflate the layout
 * and bind it at once, while bind wraps a tree that already exists. Overloads without a component
 * argument supply DataBindingUtil's default component and delegate to the deprecated ones, which
 * pass the layout id to ViewDataBinding.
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

public abstract class EnrollCourseIncludeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton enrollNowButton;

  @NonNull
  public final TextView enrollNowTv;

  @NonNull
  public final MaterialButton startDemoBt;

  /**
   * Stores the views as given; _localFieldCount is passed to ViewDataBinding.
   */
  protected EnrollCourseIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton enrollNowButton, TextView enrollNowTv, MaterialButton startDemoBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enrollNowButton = enrollNowButton;
    this.enrollNowTv = enrollNowTv;
    this.startDemoBt = startDemoBt;
  }

  @NonNull
  public static EnrollCourseIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EnrollCourseIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root, if not null, only supplies layout parameters to the inflated
    // tree.
    return ViewDataBinding.<EnrollCourseIncludeBinding>inflateInternal(inflater, R.layout.enroll_course_include, root, attachToRoot, component);
  }

  @NonNull
  public static EnrollCourseIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EnrollCourseIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<EnrollCourseIncludeBinding>inflateInternal(inflater, R.layout.enroll_course_include, null, false, component);
  }

  public static EnrollCourseIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnrollCourseIncludeBinding bind(@NonNull View view, @Nullable Object component) {
    // The enroll_course_include layout id picks the binding, which is then cast to this type.
    return (EnrollCourseIncludeBinding) bind(component, view, R.layout.enroll_course_include);
  }
}
