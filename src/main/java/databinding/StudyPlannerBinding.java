/*
 * Gives typed access to the study planner layout, whose single kept view is a ComposeView host for
 * Compose content. Callers either inflate the layout anew or wrap an already inflated view with
 * bind. The overloads without a component argument look up the library's default component and
 * hand off to the component-taking forms, which are the only ones that name
 * R.layout.layout_study_planner.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class StudyPlannerBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  protected StudyPlannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static StudyPlannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyPlannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<StudyPlannerBinding>inflateInternal(inflater, R.layout.layout_study_planner, root, attachToRoot, component);
  }

  @NonNull
  public static StudyPlannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyPlannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view that got no layout params from
    // any parent.
    return ViewDataBinding.<StudyPlannerBinding>inflateInternal(inflater, R.layout.layout_study_planner, null, false, component);
  }

  public static StudyPlannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyPlannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (StudyPlannerBinding) bind(component, view, R.layout.layout_study_planner);
  }
}
