/*
 * Provides typed entry points for the what-you-get course item layout: every inflate and bind
 * overload funnels into the library's inflateInternal or bind with the
 * item_course_what_will_you_get layout id. Overloads without a component argument fill in
 * DataBindingUtil's default component, and the deprecated ones accept one explicitly. The layout
 * exposes no views as fields, so the binding offers only what the base class holds.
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

public abstract class CourseWhatYouGetItemBinding extends ViewDataBinding {
  protected CourseWhatYouGetItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CourseWhatYouGetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseWhatYouGetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false the parent supplies only layout parameters; with true the inflated
    // view is also added to it.
    return ViewDataBinding.<CourseWhatYouGetItemBinding>inflateInternal(inflater, R.layout.item_course_what_will_you_get, root, attachToRoot, component);
  }

  @NonNull
  public static CourseWhatYouGetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseWhatYouGetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return ViewDataBinding.<CourseWhatYouGetItemBinding>inflateInternal(inflater, R.layout.item_course_what_will_you_get, null, false, component);
  }

  public static CourseWhatYouGetItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseWhatYouGetItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CourseWhatYouGetItemBinding) bind(component, view, R.layout.item_course_what_will_you_get);
  }
}
