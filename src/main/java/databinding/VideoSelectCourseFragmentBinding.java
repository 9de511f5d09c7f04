/*
 * Typed handles for R.layout.video_select_course_fragment: a course info view, an explore text, a
 * RecyclerView and three fields typed as other bindings for the error, loading and no-network
 * parts. Inflate and bind overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the deprecated ones. Those call ViewDataBinding.inflateInternal or the library bind lookup. A
 * subclass provides all six references through the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class VideoSelectCourseFragmentBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View courseInfoView;

  /**
   * errorState and noNetworkState share the ErrorStateBinding type, so code tells the two states
   * apart by field, not by type.
   */
  @NonNull
  public final ErrorStateBinding errorState;

  @NonNull
  public final TextView exploreTv;

  /**
   * A binding rather than a View, so the loading state's own views are reached through it.
   */
  @NonNull
  public final LoadingStateBinding loadingState;

  @NonNull
  public final ErrorStateBinding noNetworkState;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Each reference is stored in a final field and stays fixed for the binding's life.
   */
  protected VideoSelectCourseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, View courseInfoView, ErrorStateBinding errorState, TextView exploreTv, LoadingStateBinding loadingState, ErrorStateBinding noNetworkState, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseInfoView = courseInfoView;
    this.errorState = errorState;
    this.exploreTv = exploreTv;
    this.loadingState = loadingState;
    this.noNetworkState = noNetworkState;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static VideoSelectCourseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoSelectCourseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component is passed through to inflateInternal unchanged.
    return ViewDataBinding.<VideoSelectCourseFragmentBinding>inflateInternal(inflater, R.layout.video_select_course_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VideoSelectCourseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoSelectCourseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false returns the view with no parent.
    return ViewDataBinding.<VideoSelectCourseFragmentBinding>inflateInternal(inflater, R.layout.video_select_course_fragment, null, false, component);
  }

  public static VideoSelectCourseFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoSelectCourseFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view is expected to come from
    // R.layout.video_select_course_fragment.
    return (VideoSelectCourseFragmentBinding) bind(component, view, R.layout.video_select_course_fragment);
  }
}
