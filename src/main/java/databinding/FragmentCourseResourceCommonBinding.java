/*
 * Exposes the views of the fragment_course_resource_common layout: two RecyclerViews, a
 * NestedScrollView, filter controls, a loading view, a section button, and a nested NoDataBinding.
 * It also provides static factories that inflate the layout or bind to an existing view. Each
 * factory routes to ViewDataBinding with R.layout.fragment_course_resource_common, using
 * DataBindingUtil.getDefaultComponent() when no component is given. All fields are final and set
 * only in the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class FragmentCourseResourceCommonBinding extends ViewDataBinding {
  @NonNull
  public final ExtendedFloatingActionButton filterBtn;

  @NonNull
  public final TextView filterLabel;

  /**
   * Typed only as View, so callers can use just the View API on it without a cast.
   */
  @NonNull
  public final View filterViews;

  @NonNull
  public final View loadingView;

  /**
   * A binding object rather than a view; its own views are reached through its fields.
   */
  @NonNull
  public final NoDataBinding noData;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final MaterialButton sectionBtn;

  @NonNull
  public final RecyclerView sectionRecycler;

  @NonNull
  public final RecyclerView subjectRecycler;

  /**
   * Every reference is stored as passed, in parameter order. noData must already be a built
   * binding, not a raw view.
   */
  protected FragmentCourseResourceCommonBinding(Object _bindingComponent, View _root, int _localFieldCount, ExtendedFloatingActionButton filterBtn, TextView filterLabel, View filterViews, View loadingView, NoDataBinding noData, NestedScrollView scroll, MaterialButton sectionBtn, RecyclerView sectionRecycler, RecyclerView subjectRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterBtn = filterBtn;
    this.filterLabel = filterLabel;
    this.filterViews = filterViews;
    this.loadingView = loadingView;
    this.noData = noData;
    this.scroll = scroll;
    this.sectionBtn = sectionBtn;
    this.sectionRecycler = sectionRecycler;
    this.subjectRecycler = subjectRecycler;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static FragmentCourseResourceCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit, possibly null, component.
   */
  @NonNull
  @Deprecated
  public static FragmentCourseResourceCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseResourceCommonBinding>inflateInternal(inflater, R.layout.fragment_course_resource_common, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, via the two-argument overload.
   */
  @NonNull
  public static FragmentCourseResourceCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseResourceCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseResourceCommonBinding>inflateInternal(inflater, R.layout.fragment_course_resource_common, null, false, component);
  }

  /**
   * Binds to a view that already exists instead of inflating; the result is not annotated
   * non-null.
   */
  public static FragmentCourseResourceCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseResourceCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the inherited bind result for this layout id.
    return (FragmentCourseResourceCommonBinding) bind(component, view, R.layout.fragment_course_resource_common);
  }
}
