/*
 * Abstract binding for the lesson_included layout with no named views or variables; it supplies
 * only the static entry points. The plain inflate and bind overloads pass the default component to
 * their deprecated counterparts. Those counterparts hand the layout id to ViewDataBinding and cast
 * the binding built for the view to this type.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class LessonViewModel extends ViewDataBinding {
  /**
   * Subclasses pass their local field count straight through; LessonViewModelImpl passes 0.
   */
  protected LessonViewModel(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LessonViewModel inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonViewModel inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates lesson_included under the given parent, and the component passed in is forwarded to
    // the binding that is created.
    return ViewDataBinding.<LessonViewModel>inflateInternal(inflater, R.layout.lesson_included, root, attachToRoot, component);
  }

  @NonNull
  public static LessonViewModel inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonViewModel inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LessonViewModel>inflateInternal(inflater, R.layout.lesson_included, null, false, component);
  }

  public static LessonViewModel bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonViewModel bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the library resolves for this view and layout id to this type.
    return (LessonViewModel) bind(component, view, R.layout.lesson_included);
  }
}
