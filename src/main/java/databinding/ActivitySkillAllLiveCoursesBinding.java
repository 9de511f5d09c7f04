/*
 * Typed entry points for the skill all-live-courses layout, which exposes no child view fields.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to deprecated
 * overloads. Those overloads call ViewDataBinding.inflateInternal or bind with
 * activity_skill_all_live_courses and cast the result. The protected constructor only forwards its
 * arguments to ViewDataBinding.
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

public abstract class ActivitySkillAllLiveCoursesBinding extends ViewDataBinding {
  protected ActivitySkillAllLiveCoursesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySkillAllLiveCoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout joins root or is only sized by it; root may
    // be null when not attaching.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySkillAllLiveCoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySkillAllLiveCoursesBinding>inflateInternal(inflater, R.layout.activity_skill_all_live_courses, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySkillAllLiveCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySkillAllLiveCoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the returned root view is detached and must be added by the caller.
    return ViewDataBinding.<ActivitySkillAllLiveCoursesBinding>inflateInternal(inflater, R.layout.activity_skill_all_live_courses, null, false, component);
  }

  public static ActivitySkillAllLiveCoursesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySkillAllLiveCoursesBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or builds the binding for a view already inflated from activity_skill_all_live_courses
    // and casts it to this class.
    return (ActivitySkillAllLiveCoursesBinding) bind(component, view, R.layout.activity_skill_all_live_courses);
  }
}
