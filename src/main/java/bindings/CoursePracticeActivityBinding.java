/*
 * Typed holder for the course_practice_activity layout that exposes its DrawerLayout. The inflate
 * overloads and bind all target that layout id. The versions without a component argument pass
 * DataBindingUtil's default component along.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import com.dornerio.tbapp.R;

public abstract class CoursePracticeActivityBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  protected CoursePracticeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawerLayout drawerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
  }

  @NonNull
  public static CoursePracticeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read on every call, so a component set later through
    // DataBindingUtil is picked up.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoursePracticeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CoursePracticeActivityBinding>inflateInternal(inflater, R.layout.course_practice_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CoursePracticeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoursePracticeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: the caller must attach the returned root, for example as an activity's
    // content view, before it is shown.
    return ViewDataBinding.<CoursePracticeActivityBinding>inflateInternal(inflater, R.layout.course_practice_activity, null, false, component);
  }

  public static CoursePracticeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoursePracticeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of course_practice_activity, because the cast assumes the binder built
    // this type for it.
    return (CoursePracticeActivityBinding) bind(component, view, R.layout.course_practice_activity);
  }
}
