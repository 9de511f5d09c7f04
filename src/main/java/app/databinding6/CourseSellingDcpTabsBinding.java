/*
 * Typed holder for the R.layout.course_selling_dcp_tabs layout, exposing its Material TabLayout.
 * Callers get an instance from the static inflate overloads, which build the views from that
 * layout, or from bind, which wraps views already inflated from it. Overloads lacking a component
 * argument use DataBindingUtil's default component and forward to the ones that give the layout id
 * to ViewDataBinding. The tab layout reference is final and set only in the constructor.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.tabs.TabLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The section tabs shown over the course selling page's content list.
 */
public abstract class CourseSellingDcpTabsBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  protected CourseSellingDcpTabsBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static CourseSellingDcpTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated root is added to root; otherwise root only supplies
    // layout params and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseSellingDcpTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CourseSellingDcpTabsBinding>inflateInternal(inflater, R.layout.course_selling_dcp_tabs, root, attachToRoot, component);
  }

  @NonNull
  public static CourseSellingDcpTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseSellingDcpTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CourseSellingDcpTabsBinding>inflateInternal(inflater, R.layout.course_selling_dcp_tabs, null, false, component);
  }

  public static CourseSellingDcpTabsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseSellingDcpTabsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a course_selling_dcp_tabs tree for the cast to hold.
    return (CourseSellingDcpTabsBinding) bind(component, view, R.layout.course_selling_dcp_tabs);
  }
}
