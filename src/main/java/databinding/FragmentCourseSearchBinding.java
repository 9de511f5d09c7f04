/*
 * Exposes the views of the fragment_course_search layout: a content FrameLayout, a loading view, a
 * TabLayout, a ViewPager2, and two nested bindings for the next-activity area and the no-results
 * area. It also offers static factories to inflate the layout or bind to an existing view. Every
 * factory passes R.layout.fragment_course_search to ViewDataBinding, with
 * DataBindingUtil.getDefaultComponent() as the component when none is supplied.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.databinding5.NextActivityContainerBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentCourseSearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final View loadingView;

  /**
   * Comes from the app.databinding5 package, unlike the other nested binding here; its views are
   * reached through it.
   */
  @NonNull
  public final NextActivityContainerBinding nextActivityUI;

  /**
   * A nested binding, not a view.
   */
  @NonNull
  public final NoResultsLayoutBinding noResultsLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Each field is assigned once from the matching parameter; the nested bindings must already
   * exist when this runs.
   */
  protected FragmentCourseSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentLayout, View loadingView, NextActivityContainerBinding nextActivityUI, NoResultsLayoutBinding noResultsLayout, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.loadingView = loadingView;
    this.nextActivityUI = nextActivityUI;
    this.noResultsLayout = noResultsLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * With attachToRoot false, root only provides layout parameters.
   */
  @NonNull
  public static FragmentCourseSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant taking an explicit component, which may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentCourseSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseSearchBinding>inflateInternal(inflater, R.layout.fragment_course_search, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching.
   */
  @NonNull
  public static FragmentCourseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseSearchBinding>inflateInternal(inflater, R.layout.fragment_course_search, null, false, component);
  }

  /**
   * Wraps an already inflated view; the return value is not annotated non-null.
   */
  public static FragmentCourseSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the inherited bind result to this type.
    return (FragmentCourseSearchBinding) bind(component, view, R.layout.fragment_course_search);
  }
}
