/*
 * Abstract binding for the skill_academy_course_project_title_item layout that exposes its one
 * TextView as projectTitleTv. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and each bind overload attaches to a view already inflated from it. Overloads
 * without a component argument pass DataBindingUtil's default component. A concrete subclass
 * supplies the TextView through the protected constructor.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CalveDexProjectTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView projectTitleTv;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
   * from it. The view reference must already be resolved by the subclass before this runs.
   */
  protected CalveDexProjectTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView projectTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.projectTitleTv = projectTitleTv;
  }

  @NonNull
  public static CalveDexProjectTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload so all parented inflation shares one code path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalveDexProjectTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CalveDexProjectTitleBinding>inflateInternal(inflater, R.layout.skill_academy_course_project_title_item, root, attachToRoot, component);
  }

  @NonNull
  public static CalveDexProjectTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalveDexProjectTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root without parent layout params,
    // so the caller must add it to a container.
    return ViewDataBinding.<CalveDexProjectTitleBinding>inflateInternal(inflater, R.layout.skill_academy_course_project_title_item, null, false, component);
  }

  public static CalveDexProjectTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalveDexProjectTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from this layout. The library resolves the binding by
    // layout id before this cast narrows it.
    return (CalveDexProjectTitleBinding) bind(component, view, R.layout.skill_academy_course_project_title_item);
  }
}
