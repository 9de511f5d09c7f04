/*
 * Typed entry points for the super-coaching free-lessons layout, which has no exposed child views.
 * Component-less overloads use DataBindingUtil.getDefaultComponent() and forward to deprecated
 * variants. Those variants pass activity_super_coaching_free_lessons to the ViewDataBinding
 * helpers and cast the result. The constructor passes its arguments straight to ViewDataBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ActivitySuperCoachingFreeLessonsBinding extends ViewDataBinding {
  protected ActivitySuperCoachingFreeLessonsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySuperCoachingFreeLessonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root; only with attachToRoot true is the result added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuperCoachingFreeLessonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySuperCoachingFreeLessonsBinding>inflateInternal(inflater, R.layout.activity_super_coaching_free_lessons, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySuperCoachingFreeLessonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuperCoachingFreeLessonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent layout parameters, so the caller controls where the view
    // goes.
    return ViewDataBinding.<ActivitySuperCoachingFreeLessonsBinding>inflateInternal(inflater, R.layout.activity_super_coaching_free_lessons, null, false, component);
  }

  public static ActivitySuperCoachingFreeLessonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuperCoachingFreeLessonsBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the view having been inflated from activity_super_coaching_free_lessons, since
    // that id picks the binding being cast.
    return (ActivitySuperCoachingFreeLessonsBinding) bind(component, view, R.layout.activity_super_coaching_free_lessons);
  }
}
