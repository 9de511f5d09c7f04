/*
 * Binds the course_item layout and carries two untyped variables, a course and a listener, for
 * that layout. The static methods inflate the layout or bind a view already inflated from it, and
 * the short overloads pass the data binding default component on. The setters are abstract, so
 * storing the values falls to the concrete subclass, and the getters only read the protected
 * fields.
 */
package courseitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CourseItemBinding extends ViewDataBinding {
  @Nullable
  protected Object mCourse;

  @Nullable
  protected Object mListener;

  protected CourseItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCourse(@Nullable Object course);

  @Nullable
  public Object getCourse() {
    // Returns whatever a subclass last stored in mCourse, or null if nothing has been stored.
    return mCourse;
  }

  public abstract void setListener(@Nullable Object listener);

  @Nullable
  public Object getListener() {
    // Reads mListener, which stays null unless a subclass assigns it.
    return mListener;
  }

  @NonNull
  public static CourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root supplies layout parameters; the view is added to root only when attachToRoot is true.
    return ViewDataBinding.<CourseItemBinding>inflateInternal(inflater, R.layout.course_item, root, attachToRoot, component);
  }

  @NonNull
  public static CourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the returned view is detached.
    return ViewDataBinding.<CourseItemBinding>inflateInternal(inflater, R.layout.course_item, null, false, component);
  }

  public static CourseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding found for view is not a CourseItemBinding.
    return (CourseItemBinding) bind(component, view, R.layout.course_item);
  }
}
