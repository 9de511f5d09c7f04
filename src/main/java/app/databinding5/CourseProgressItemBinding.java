/*
 * Binds the course_progress_item layout, exposing className, linearProgressIndicator and timer. It
 * also holds two Object-typed slots for an enrolled class and its listener. The setters for those
 * slots are abstract and the getters return the fields directly, so a subclass decides how a new
 * value is stored. Inflate and bind overloads route to ViewDataBinding.inflateInternal and
 * ViewDataBinding.bind with R.layout.course_progress_item, using the default component when none
 * is given.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CourseProgressItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView className;

  @NonNull
  public final ProgressBar linearProgressIndicator;

  @NonNull
  public final TextView timer;

  /**
   * Typed as Object, so any value can be stored here; CourseProgressItemBinding2 checks the type
   * before using it on a click.
   */
  @Nullable
  protected Object mEnrolledClass;

  @Nullable
  protected Object mEnrolledClassListener;

  /**
   * The views are assigned in parameter order; className and timer are both TextViews, so swapping
   * those two arguments would compile but mislabel the views.
   */
  protected CourseProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView className, ProgressBar linearProgressIndicator, TextView timer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.className = className;
    this.linearProgressIndicator = linearProgressIndicator;
    this.timer = timer;
  }

  /**
   * In CourseProgressItemBinding2 this only assigns the field and requests no rebind.
   */
  public abstract void setEnrolledClass(@Nullable Object enrolledClass);

  @Nullable
  public Object getEnrolledClass() {
    // Returns the last value set, or null if the setter has not yet been called.
    return mEnrolledClass;
  }

  public abstract void setEnrolledClassListener(@Nullable Object enrolledClassListener);

  @Nullable
  public Object getEnrolledClassListener() {
    return mEnrolledClassListener;
  }

  @NonNull
  public static CourseProgressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseProgressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates course_progress_item under root; with attachToRoot false the view keeps root's
    // layout params but is not added to it.
    return ViewDataBinding.<CourseProgressItemBinding>inflateInternal(inflater, R.layout.course_progress_item, root, attachToRoot, component);
  }

  @NonNull
  public static CourseProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseProgressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CourseProgressItemBinding>inflateInternal(inflater, R.layout.course_progress_item, null, false, component);
  }

  public static CourseProgressItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseProgressItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CourseProgressItemBinding) bind(component, view, R.layout.course_progress_item);
  }
}
