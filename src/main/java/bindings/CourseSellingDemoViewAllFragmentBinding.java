/*
 * Typed holder for the course_selling_demo_view_all_fragment layout. It combines a toolbar and a
 * RecyclerView with three included layouts kept as child bindings: a loading view and two
 * no-network layouts named for network and server errors. Callers reach the children's views
 * through those child binding fields rather than directly. Creation goes through inflate or bind
 * with this layout id, and the component-free overloads supply DataBindingUtil's default
 * component.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import selectbinding.NoNetworkLayoutBinding;

public abstract class CourseSellingDemoViewAllFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LoadingViewBinding loadingView;

  /**
   * networkErrorView and serverErrorView share the NoNetworkLayoutBinding type. Each is a separate
   * instance of the same included layout, so changing one does not affect the other.
   */
  @NonNull
  public final NoNetworkLayoutBinding networkErrorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NoNetworkLayoutBinding serverErrorView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the child bindings and views exactly as passed. Registering the children as contained
   * is left to the subclass.
   */
  protected CourseSellingDemoViewAllFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingViewBinding loadingView, NoNetworkLayoutBinding networkErrorView, RecyclerView recyclerView, NoNetworkLayoutBinding serverErrorView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.networkErrorView = networkErrorView;
    this.recyclerView = recyclerView;
    this.serverErrorView = serverErrorView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CourseSellingDemoViewAllFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, read at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseSellingDemoViewAllFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CourseSellingDemoViewAllFragmentBinding>inflateInternal(inflater, R.layout.course_selling_demo_view_all_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CourseSellingDemoViewAllFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseSellingDemoViewAllFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root has no parent layout
    // parameters.
    return ViewDataBinding.<CourseSellingDemoViewAllFragmentBinding>inflateInternal(inflater, R.layout.course_selling_demo_view_all_fragment, null, false, component);
  }

  public static CourseSellingDemoViewAllFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseSellingDemoViewAllFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of course_selling_demo_view_all_fragment, because the binding type is
    // chosen from that layout id and then cast.
    return (CourseSellingDemoViewAllFragmentBinding) bind(component, view, R.layout.course_selling_demo_view_all_fragment);
  }
}
