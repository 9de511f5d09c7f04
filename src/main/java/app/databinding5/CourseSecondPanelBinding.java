/*
 * Binds the course_second_panel_databinding5 layout, which exposes no view fields. The inflate
 * overloads create the view tree through ViewDataBinding.inflateInternal. The bind overloads wrap
 * an existing view through ViewDataBinding.bind. When no component is passed,
 * DataBindingUtil.getDefaultComponent() is used. Callers work with the root view held by
 * ViewDataBinding.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CourseSecondPanelBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, because the layout has no tagged child views to store.
   */
  protected CourseSecondPanelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CourseSecondPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseSecondPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with a null root the XML layout
    // params are not applied.
    return ViewDataBinding.<CourseSecondPanelBinding>inflateInternal(inflater, R.layout.course_second_panel_databinding5, root, attachToRoot, component);
  }

  @NonNull
  public static CourseSecondPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseSecondPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must add the root to a container.
    return ViewDataBinding.<CourseSecondPanelBinding>inflateInternal(inflater, R.layout.course_second_panel_databinding5, null, false, component);
  }

  public static CourseSecondPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseSecondPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view inflated from this layout and casts it to this type.
    return (CourseSecondPanelBinding) bind(component, view, R.layout.course_second_panel_databinding5);
  }
}
