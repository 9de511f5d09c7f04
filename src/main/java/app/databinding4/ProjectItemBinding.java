/*
 * Abstract binding for the skill_academy_course_project layout that exposes projectsRv and no
 * variables. Each inflate overload funnels into inflateInternal with that layout id, and each bind
 * overload into ViewDataBinding.bind. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class ProjectItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView projectsRv;

  protected ProjectItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView projectsRv) {
    super(_bindingComponent, _root, _localFieldCount);
    // The only view reference held; it is final, so it cannot be swapped after construction.
    this.projectsRv = projectsRv;
  }

  @NonNull
  public static ProjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload so both share the layout id and the component
    // default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ProjectItemBinding>inflateInternal(inflater, R.layout.skill_academy_course_project, root, attachToRoot, component);
  }

  @NonNull
  public static ProjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ProjectItemBinding>inflateInternal(inflater, R.layout.skill_academy_course_project, null, false, component);
  }

  public static ProjectItemBinding bind(@NonNull View view) {
    // Delegates the same way for bind, keeping the layout id and cast in one place.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProjectItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProjectItemBinding) bind(component, view, R.layout.skill_academy_course_project);
  }
}
