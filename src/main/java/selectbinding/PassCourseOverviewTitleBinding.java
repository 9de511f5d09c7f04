/*
 * Typed handle to the item_pass_course_overview_title layout with one title text view, set by a
 * concrete subclass through the protected constructor. Static inflate overloads create that layout
 * through the data binding library, and bind maps an existing tree of it. The overloads without a
 * component pass the default DataBindingComponent. ItemPassCourseOverviewTitleBinding is one such
 * subclass; it finds the view by the id title_text.
 */
package selectbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class PassCourseOverviewTitleBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned.
   */
  @NonNull
  public final TextView titleText;

  /**
   * _localFieldCount goes to the base class as the count of observable fields to watch; the
   * subclass shown passes 0.
   */
  protected PassCourseOverviewTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  @NonNull
  public static PassCourseOverviewTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassCourseOverviewTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root supplies layout params; the tree is attached to it only when attachToRoot is true.
    return ViewDataBinding.<PassCourseOverviewTitleBinding>inflateInternal(inflater, R.layout.item_pass_course_overview_title, root, attachToRoot, component);
  }

  @NonNull
  public static PassCourseOverviewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassCourseOverviewTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, leaving the returned root detached.
    return ViewDataBinding.<PassCourseOverviewTitleBinding>inflateInternal(inflater, R.layout.item_pass_course_overview_title, null, false, component);
  }

  public static PassCourseOverviewTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassCourseOverviewTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding the library builds for view.
    return (PassCourseOverviewTitleBinding) bind(component, view, R.layout.item_pass_course_overview_title);
  }
}
