/*
 * Typed holder for the R.layout.course_selling_tabs layout, exposing its LinearLayout container
 * and its Material TabLayout. An instance comes from inflate, which creates the views from that
 * layout, or from bind, which wraps an existing tree built from it. The overloads without a
 * component supply DataBindingUtil's default and call those that pass the layout id to
 * ViewDataBinding, where the matching binding is created. Both references are final and assigned
 * once in the constructor.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The skill-course tab strip of the course selling page: its container and the tabs.
 */
public abstract class CourseSellingTabsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout tabsView;

  @NonNull
  public final TabLayout tabLayout;

  protected CourseSellingTabsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout tabsView, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabsView = tabsView;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static CourseSellingTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Give root when the views will live in that parent, so its layout params apply; attachToRoot
    // decides whether they are also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseSellingTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CourseSellingTabsBinding>inflateInternal(inflater, R.layout.course_selling_tabs, root, attachToRoot, component);
  }

  @NonNull
  public static CourseSellingTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseSellingTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the returned root is detached.
    return ViewDataBinding.<CourseSellingTabsBinding>inflateInternal(inflater, R.layout.course_selling_tabs, null, false, component);
  }

  public static CourseSellingTabsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseSellingTabsBinding bind(@NonNull View view, @Nullable Object component) {
    return (CourseSellingTabsBinding) bind(component, view, R.layout.course_selling_tabs);
  }
}
