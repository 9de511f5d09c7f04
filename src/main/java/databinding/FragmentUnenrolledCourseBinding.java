/*
 * Exposes a RecyclerView and a nested ActivityPdfViewerBinding for
 * R.layout.fragment_unenrolled_course. Static factories inflate that layout or bind an existing
 * view. A subclass supplies both objects through the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class FragmentUnenrolledCourseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView coursesRV;

  /**
   * Holds a whole binding for an included layout, not a single view; its views are reached through
   * that binding's own fields.
   */
  @NonNull
  public final ActivityPdfViewerBinding purchasedUnenrolledCourseEmpty;

  /**
   * Both references arrive already resolved, so this constructor does no lookups; _localFieldCount
   * goes straight to ViewDataBinding.
   */
  protected FragmentUnenrolledCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView coursesRV, ActivityPdfViewerBinding purchasedUnenrolledCourseEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coursesRV = coursesRV;
    this.purchasedUnenrolledCourseEmpty = purchasedUnenrolledCourseEmpty;
  }

  /**
   * Uses DataBindingUtil's default component and forwards to the deprecated four-argument
   * overload, which makes the actual inflateInternal call.
   */
  @NonNull
  public static FragmentUnenrolledCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnenrolledCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUnenrolledCourseBinding>inflateInternal(inflater, R.layout.fragment_unenrolled_course, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUnenrolledCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnenrolledCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentUnenrolledCourseBinding>inflateInternal(inflater, R.layout.fragment_unenrolled_course, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating a new one, again with the default
   * component.
   */
  public static FragmentUnenrolledCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUnenrolledCourseBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUnenrolledCourseBinding) bind(component, view, R.layout.fragment_unenrolled_course);
  }
}
