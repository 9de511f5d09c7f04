/*
 * Typed holder for the R.layout.course_selling_top_title layout, exposing one Material TabLayout
 * as topTitleTabs. The static inflate overloads create the views from that layout, and bind wraps
 * a tree already inflated from it. Each overload without a component uses DataBindingUtil's
 * default and forwards to the one that passes the layout id to ViewDataBinding, which builds the
 * binding. The tabs reference is final and set once in the constructor.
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
 * The title bar tabs of the course selling page (overview, syllabus, perks, pricing).
 */
public abstract class CourseSellingTopTitleBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout topTitleTabs;

  protected CourseSellingTopTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout topTitleTabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topTitleTabs = topTitleTabs;
  }

  @NonNull
  public static CourseSellingTopTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying root lets the layout params be resolved against that parent; with attachToRoot
    // true the views are also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseSellingTopTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CourseSellingTopTitleBinding>inflateInternal(inflater, R.layout.course_selling_top_title, root, attachToRoot, component);
  }

  @NonNull
  public static CourseSellingTopTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseSellingTopTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CourseSellingTopTitleBinding>inflateInternal(inflater, R.layout.course_selling_top_title, null, false, component);
  }

  public static CourseSellingTopTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseSellingTopTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a course_selling_top_title tree, since the result is cast to
    // this type.
    return (CourseSellingTopTitleBinding) bind(component, view, R.layout.course_selling_top_title);
  }
}
