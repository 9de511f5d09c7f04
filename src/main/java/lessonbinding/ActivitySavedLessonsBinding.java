/*
 * Gives typed access to the single FrameLayout of the activity_saved_lessons layout, held as
 * fragmentContainer. The inflate overloads create the layout, and bind wraps a view already
 * inflated from it. All of them pass this layout's id to ViewDataBinding. The subclass locates the
 * container by id and hands it to the protected constructor, which sets the final field.
 */
package lessonbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ActivitySavedLessonsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The container comes
   * from slot 1 of the subclass's bindings array.
   */
  protected ActivitySavedLessonsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  /**
   * Uses the default binding component. When attachToRoot is true the layout is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivitySavedLessonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The caller's component replaces the default and is passed to inflateInternal unchanged.
   */
  @NonNull
  @Deprecated
  public static ActivitySavedLessonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySavedLessonsBinding>inflateInternal(inflater, R.layout.activity_saved_lessons, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no container layout parameters until it is
   * attached somewhere.
   */
  @NonNull
  public static ActivitySavedLessonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySavedLessonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySavedLessonsBinding>inflateInternal(inflater, R.layout.activity_saved_lessons, null, false, component);
  }

  /**
   * The view must come from activity_saved_lessons, since the two-argument form casts its result
   * to this type.
   */
  public static ActivitySavedLessonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySavedLessonsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySavedLessonsBinding) bind(component, view, R.layout.activity_saved_lessons);
  }
}
